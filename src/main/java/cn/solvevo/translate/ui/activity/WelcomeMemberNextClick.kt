/*
 * Click handler for the welcome screen that advances the activity's view model to the next step
 * only when the clicked view is the next button.
 */
package cn.solvevo.translate.ui.activity

import android.view.View
import cn.solvevo.translate.databinding.ActivityWelcomeMemberBinding

class WelcomeMemberNextClick(private val binding: ActivityWelcomeMemberBinding, private val activity: WelcomeMemberActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        if (it == binding.btnNext) {
            activity.mViewModel.nextStep()
        }
    }

}
