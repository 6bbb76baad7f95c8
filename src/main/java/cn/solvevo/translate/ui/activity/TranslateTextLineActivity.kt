/*
 * Full-screen view that shows one string in a ScrollTextView. start() passes the text as an extra
 * and initView() hands it to the view. Scrolling runs only between onResume() and onPause(), so it
 * stops whenever the screen is left.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.solvevo.translate.databinding.ActivityTranslateTextLineBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.view.ScrollTextView

import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.jessyan.autosize.internal.CustomAdapt

class TranslateTextLineActivity :
    BaseActivity<BaseViewModel, ActivityTranslateTextLineBinding>(),
    CustomAdapt {
    /**
     * start() requires a non-null content, so the !! holds for launches through it.
     */
    private val mContent: String by lazy { intent.getStringExtra("content")!! }

    companion object Navigator {
        fun start(
            activity: Activity = ActivityUtils.getTopActivity(),
            content: String
        ) {
            Intent(activity, TranslateTextLineActivity::class.java)
                .putExtra("content", content)
                .run {
                    ActivityUtils.startActivity(this)
                }
        }
    }

    /**
     * With isBaseOnWidth() true, screen scaling treats the screen width as 667 dp.
     */
    override fun getSizeInDp(): Float = 667f

    override fun isBaseOnWidth(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mBind.svText.run {
            setContent(mContent)
        }
    }

    override fun onBindViewClick() {
        mBind.btnBack.clickNoRepeat { finish() }
    }

    override fun getTitleBarView(): View? = null

    override fun onResume() {
        super.onResume()
        // Started here rather than in initView, so scrolling resumes each time the screen comes
        // back after onPause stopped it.
        mBind.svText.startScroll()
        ImmersionBar.with(this@TranslateTextLineActivity, false).apply {
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onPause() {
        super.onPause()
        mBind.svText.stopScroll()
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }
}
