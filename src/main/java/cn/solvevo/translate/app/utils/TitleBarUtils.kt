/*
 * Styles an activity's title bar, sets its title and wires its back button.
 */
package cn.solvevo.translate.app.utils

import android.app.Activity
import cn.solvevo.translate.R
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import titlebar.TitleBarClickListener

fun Activity.initTitleBar(view: TitleBar, titleStr: String) {
    val barConfig = ImmersionBar.with(this, false)
    barConfig.titleBar(view)
    barConfig.barColor(R.color.COLOR_FFFFFF)
    barConfig.statusBarDarkFont(true)
    // init applies the title bar, white bar colour and dark status-bar font together. Only the
    // left click is handled, and it finishes the activity.
    barConfig.init()
    view.setTitle(titleStr)
    view.setOnTitleBarListener(object : TitleBarClickListener {
        override fun onLeftClick(titleBar: TitleBar?) {
            finish()
        }
    })
}
