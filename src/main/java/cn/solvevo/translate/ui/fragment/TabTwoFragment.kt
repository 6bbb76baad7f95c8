/*
 * Second tab that sets up no views or clicks. On each resume it switches the status bar to a light
 * font through ImmersionBar, calls super.onResume and then calls initExtra.
 */
package cn.solvevo.translate.ui.fragment

import android.os.Bundle
import cn.solvevo.translate.databinding.FragmentTabTwoBinding
import cn.solvevo.translate.ui.base.BaseFragment
import cn.solvevo.translate.ui.viewmodel.TabTwoViewModel
import com.gyf.immersionbar.ImmersionBar

class TabTwoFragment : BaseFragment<TabTwoViewModel, FragmentTabTwoBinding>() {

    private fun initExtra() {
    }


    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onBindViewClick() {

    }

    override fun onResume() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            init()
        }
        super.onResume()
        initExtra()
    }
}
