/*
 * Base activity for view-binding screens, giving them a shared title bar whose clicks come back to
 * this class. getTitleBarView inflates the bar, stores it and registers the activity as its
 * listener, so setTitleBarStr works only after that call has run. The class also fixes the font
 * scale on newer Android versions and converts screen density whenever resources are read on the
 * main thread.
 */
package cn.solvevo.translate.ui.base

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding

import cn.solvevo.translate.R

import com.hjq.bar.TitleBar

import me.hgj.mvvmhelper.base.BaseVBActivity
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.getColorExt
import me.jessyan.autosize.AutoSizeCompat

import titlebar.TitleBarClickListener

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>(), TitleBarClickListener {

    /**
     * Assigned only in initTitleBar; reading it before getTitleBarView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTitleView: TitleBar
        private set

    private fun initTitleBar() {
        mTitleView =
            LayoutInflater.from(this).inflate(R.layout.layout_title_bar, null)
                .findViewById<TitleBar>(R.id.title_bar)!!
        mTitleView.setOnTitleBarListener(this)
    }

    fun setTitleBarStr(titleString: String, @ColorRes colorRes: Int = R.color.AHEX_FFFFFFFF) {
        mTitleView.setTitle(titleString)
        mTitleView.setBackgroundColor(getColorExt(colorRes))
    }

    /**
     * Each call inflates a new bar and replaces the stored one.
     */
    override fun getTitleBarView(): View? {
        initTitleBar()
        return mTitleView
    }

    /**
     * The left button closes the activity. Title and right clicks do nothing unless a subclass
     * overrides them.
     */
    override fun onLeftClick(titleBar: TitleBar) {
        finish()
    }

    override fun onTitleClick(titleBar: TitleBar) {
    }

    override fun onRightClick(titleBar: TitleBar) {
    }

    override fun attachBaseContext(context: Context?) {
        // Keep the font scale fixed on newer Android versions
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && context != null) {
            context.resources?.configuration?.apply {
                fontScale = 1f
                context.createConfigurationContext(this)
            }
        }
        super.attachBaseContext(context)
    }

    override fun getResources(): Resources {
        // Adapt the density to a 375 wide design on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensity(
                super.getResources(),
                375f,
                true
            )
        }
        return super.getResources()
    }

}
