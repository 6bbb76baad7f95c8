package cn.solvevo.translate.app.utils

import android.app.Activity
import cn.solvevo.translate.R
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import titlebar.TitleBarClickListener

fun Activity.initTitleBar(view: TitleBar, titleStr: String) {
    // The title bar view is passed in so the status bar padding applies to it.
    val barConfig = ImmersionBar.t3(this, false)
    barConfig.d3(view)
    barConfig.s(R.color.COLOR_FFFFFF)
    barConfig.T2(true)
    barConfig.a1()
    view.Y(titleStr)
    // Only the left click is handled here; pressing it closes this activity.
    view.D(object : TitleBarClickListener {
        override fun onLeftClick(titleBar: TitleBar?) {
            finish()
        }
    })
}
