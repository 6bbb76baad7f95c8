package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.checkPermission
import cn.solvevo.translate.app.utils.logEvent
import cn.solvevo.translate.data.TranslatePhotoData
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.databinding.ActivityScreenTranslationBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.TranslatePhotoViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.c
import com.gyf.immersionbar.e
import java.io.File
import utils.FileUtils
import utils.ImageUtils
import utils.JsonUtils
import me.hgj.mvvmhelper.ext.k

class ScreenTranslationActivity :
    BaseActivity<TranslatePhotoViewModel, ActivityScreenTranslationBinding>() {

    /**
     * Throws on first access if the "url" extra is missing; Launcher.start always puts it.
     */
    private val mImageUri: Uri by lazy { intent.getParcelableExtra("url")!! }

    /**
     * Converted once and cached; stays null when the Uri cannot be turned into a file, which the
     * translate button checks for.
     */
    private val tempPath: File? by lazy {
        LogUtils.a(mImageUri)
        ImageUtils.uriToFile(mImageUri)
    }

    override fun initView(savedInstanceState: Bundle?) {
        logEvent("Screenshot")
        c.G(this)
            .e(tempPath)
            .r1(mDatabind.image)
        // Mode 4 is passed through to the language view unchanged.
        mDatabind.languageView.setMode(4)
    }

    override fun onBindViewClick() = mDatabind.run {
        k(translateButton, backButton) {
            when (it) {
                backButton -> finish()
                translateButton -> {
                    logEvent("Screenshot_start")
                    // Checks again that the file exists at tap time because it may have been
                    // removed since the screen opened.
                    if (tempPath != null && FileUtils.isFileExists(tempPath)) {
                        // The permission check comes after the path check, so a bad path shows its
                        // own message without a permission dialog.
                        if (!checkPermission(eventName = "Screenshot", showDialog = true)) return@k
                        translate(tempPath!!.path)
                    } else {
                        ToastUtils.S("图片路径错误!请检测SD卡权限后重试！")
                    }
                }
            }
        }
    }

    private fun translate(path: String) {
        mViewModel.translatePhoto(
            path,
            from = mDatabind.languageView.getLeftLanguageData().getLanguage(),
            to = mDatabind.languageView.getRightLanguageData().getLanguage()
        )?.observe(this, Observer {
            showResult(it)
        })
    }

    private fun showResult(data: TranslateResultData) {
        // The result JSON is parsed into photoData before the history is handed to the result
        // screen, which reads it from there.
        data.history.photoData = JsonUtils.fromJson(
            data.history.resultJson,
            TranslatePhotoData::class.java
        )
        // The false flag is passed through as it stands to TranslatePhotoResultActivity.
        TranslatePhotoResultActivity.start(ActivityUtils.getTopActivity(), data.history, false)
    }

    override fun onResume() {
        super.onResume()
        e.t3(this, false)
            .h3(mDatabind.titleBarLayout)
            .G2(R.color.AHEX_FF000000)
            .T2(true)
            .a1()
    }

    override fun isStatusBarImmersive() = false

    override fun getStateLayout() = null

    companion object Launcher {
        fun start(activity: Activity = ActivityUtils.getTopActivity(), uri: Uri) {
            val intent = Intent(activity, ScreenTranslationActivity::class.java)
            LogUtils.a(uri)
            intent.putExtra("url", uri)
            ActivityUtils.startActivity(intent)
        }
    }
}
