/*
 * Shows a static tutorial screen for screenshot translation from its layout. The only setup is an
 * empty title string, and Launcher.start opens it from the top activity by default.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.translate.databinding.ActivityScreenTranslationTutorialBinding
import cn.solvevo.translate.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import me.hgj.mvvmhelper.base.BaseViewModel

/**
 * @Description 截屏翻译使用教程
 */
class ScreenTranslationTutorialActivity :
    BaseActivity<BaseViewModel, ActivityScreenTranslationTutorialBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Passing an empty string leaves the title bar without any title text.
        setTitleBarStr("")
    }

    companion object Launcher {
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            val intent = Intent(activity, ScreenTranslationTutorialActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }

}
