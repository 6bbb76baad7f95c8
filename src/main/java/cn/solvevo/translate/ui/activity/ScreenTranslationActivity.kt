/*
 * Shows a screenshot passed in as a URI, lets the user pick the source and target languages, and
 * sends the image file for picture translation. The URI comes from the intent and is resolved
 * lazily to a file, which Glide displays. On translate the file's existence and the free-use quota
 * are checked, then the path and both language codes go to TranslatePhotoViewModel. The returned
 * JSON is parsed into photo data and shown on the result screen. Analytics events are sent when
 * the screen opens and when translate is tapped.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.checkFreeCount
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.TranslatePhotoData
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.databinding.ActivityScreenTranslationBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.TranslatePhotoViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import com.blankj.utilcode.util.UriUtils
import json.JsonUtil
import storage.FileOps
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class ScreenTranslationActivity :
    BaseActivity<TranslatePhotoViewModel, ActivityScreenTranslationBinding>() {

    /**
     * The !! throws if the activity was started without the "url" extra.
     */
    private val mImageUri: Uri by lazy { intent.getParcelableExtra("url")!! }

    /**
     * Resolved once and cached. It can be null when the URI does not map to a file, which the
     * translate handler checks before use.
     */
    private val tempPath: File? by lazy {
        LogUtils.a(mImageUri)
        UriUtils.uri2File(mImageUri)
    }

    override fun initView(savedInstanceState: Bundle?) {
        trackEvent("Screenshot")
        Glide.with(this)
            .load(tempPath)
            .into(mBind.image)
        mBind.languageView.initView(4)
    }

    override fun onBindViewClick() = mBind.run {
        setOnclickNoRepeat(translateButton, backButton) {
            when (it) {
                backButton -> finish()
                translateButton -> {
                    trackEvent("Screenshot_start")
                    if (tempPath != null && FileOps.isFileExists(tempPath)) {
                        // The free-use check comes after the path check, so a bad path shows its
                        // own message without the membership prompt.
                        if (!checkFreeCount(type = "Screenshot", showDialog = true)) return@setOnclickNoRepeat
                        // The !! holds because the value was checked non-null just above, and a
                        // lazy value does not change after it is computed.
                        translate(tempPath!!.path)
                    } else {
                        ToastUtils.showLong("图片路径错误!请检测SD卡权限后重试！")
                    }
                }
            }
        }
    }

    private fun translate(path: String) {
        // The language codes are read at tap time, so the latest choices in languageView are used.
        mViewModel.getPictureTranslate(
            path,
            source = mBind.languageView.leftLanguageData.code,
            target = mBind.languageView.rightLanguageData.code
        )?.observe(this, Observer {
            showResult(it)
        })
    }

    /**
     * transResult holds JSON text. It is parsed into TranslatePhotoData and stored on the history
     * so the result screen receives structured data.
     */
    private fun showResult(data: TranslateResultData) {
        data.history.photoData = JsonUtil.fromJson(
            data.history.transResult,
            TranslatePhotoData::class.java
        )
        TranslatePhotoResultActivity.start(ActivityUtils.getTopActivity(), data.history, false)
    }

    override fun onResume() {
        super.onResume()
        // Uses a black status bar with dark icons and keeps the title bar layout below the status
        // bar.
        ImmersionBar.with(this, false)
            .titleBarMarginTop(mBind.titleBarLayout)
            .statusBarColor(R.color.AHEX_FF000000)
            .statusBarDarkFont(true)
            .init()
    }

    companion object Launcher {
        /**
         * The URI is stored as a Parcelable extra under "url", the key mImageUri reads back.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), uri: Uri) {
            val intent = Intent(activity, ScreenTranslationActivity::class.java)
            LogUtils.a(uri)
            intent.putExtra("url", uri)
            ActivityUtils.startActivity(intent)
        }
    }
}
