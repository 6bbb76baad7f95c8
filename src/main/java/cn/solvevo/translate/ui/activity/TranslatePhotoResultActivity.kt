/*
 * Shows a finished photo translation: it takes the TranslateTextModel handed over by start, loads
 * the image the view model supplies into ivImage, and lets the user copy, save, share or retake.
 * initView stores the model in mViewModel.mData before posting to showOriginal, so the observer
 * set in initObserver reads populated data on its first load. Copy uses the view model's summary
 * text. Save and share both go through ensureStoragePermission, and share then downloads the file
 * through DownloadViewModel before passing it to shareFile.
 */
package cn.solvevo.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.ActivityTranslatePhotoResultBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.DownloadViewModel
import cn.solvevo.translate.ui.viewmodel.TranslatePhotoResultViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import clipboard.ClipboardUtil
import storage.FileOps
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.dismissLoadingExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.showLoadingExt
import media.saveToGallery

class TranslatePhotoResultActivity : BaseActivity<TranslatePhotoResultViewModel, ActivityTranslatePhotoResultBinding>() {

    /**
     * Defaults to true when the extra is missing, so the retake button stays visible unless a
     * caller passes false explicitly.
     */
    private val isShowCamera: Boolean by lazy {
        intent.getBooleanExtra("isShowCamera", true)
    }

    /**
     * Scoped to this activity through ViewModelProvider(this), created lazily on the first share
     * and kept across configuration changes.
     */
    private val downloadViewModel: DownloadViewModel by lazy {
        ViewModelProvider(this).get(DownloadViewModel::class.java)
    }


    override fun initView(savedInstanceState: Bundle?) {

        trackEvent("Photo_result")

        setTitleBarStr("拍照翻译详情", R.color.AHEX_FF000000)

        val bar = mTitleView
        bar.setLeftIcon(R.drawable.ic_back_white)
        bar.setTitleColor(getColorExt(R.color.AHEX_FFFFFFFF))

        // The immersion bar pads the title bar below the status bar and uses light status icons to
        // match the black bar colored above.
        ImmersionBar.with(this)
            .titleBar(bar)
            .statusBarColor(statusBarColor)
            .statusBarDarkFont(false)
            .init()

        // In the screenshot flow an extra event is tracked and retaking a photo is hidden, since
        // there was no camera capture to repeat.
        if (!isShowCamera) {
            trackEvent("Screenshot_result")
            mBind.btnTranslateTake.gone()
        }
        // start always puts "data"; a launch without that extra throws here because of the
        // non-null assertion.
        mViewModel.mData = intent.getParcelableExtra("data")!!
        // Posting a value triggers the showOriginal observer, which performs the first image load;
        // the value itself is ignored by the observer.
        mViewModel.showOriginal.postValue(false)

        afterInit()
    }

    override fun initObserver() {
        mViewModel.showOriginal.observe(this) {
            // Using the current drawable as placeholder keeps the previous image on screen while
            // Glide loads the next one, so switching does not flash an empty view.
            Glide.with(mBind.ivImage)
                .load(mViewModel.pasteText())
                .placeholder(mBind.ivImage.drawable)
                .into(mBind.ivImage)
        }
    }

    private val statusBarColor: Int
        get() = R.color.AHEX_FF000000

    override fun onBindViewClick() {
        mBind.apply {
            // one debounced listener shared by all buttons, dispatched by view
            setOnclickNoRepeat(btnTranslateCopy, btnTranslateSave, btnTranslateShare, btnTranslateTake, ivImage) {
                when (it) {
                    ivImage -> {
                        mViewModel.toggleOriginal()
                    }
                    btnTranslateCopy -> {
                        trackEvent("Photo_result_copy")
                        // The copied text comes from summaryText, not from pasteText, which is the
                        // image source.
                        ClipboardUtil.copyText(mViewModel.summaryText())
                        ToastUtils.showLong("已复制到剪贴板!")
                    }
                    btnTranslateSave -> {
                        trackEvent("Photo_result_save")
                        ensureStoragePermission(false)
                    }
                    btnTranslateShare -> {
                        trackEvent("Photo_result_share")
                        ensureStoragePermission(true)
                    }
                    btnTranslateTake -> {
                        // The result screen closes once the capture screen opens, so pressing back
                        // does not return to this old result.
                        TranslatePhotoActivity.starter.start()
                        finish()
                    }
                }
            }
        }
    }

    private fun afterInit() {

    }

    companion object {
        /**
         * The activity argument only serves as the Intent's context and defaults to the top
         * activity; the launch itself goes through ActivityUtils.startActivity.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity(), data: TranslateTextModel, isShowCamera: Boolean = true) {
            val intent = Intent(activity, TranslatePhotoResultActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("isShowCamera", isShowCamera)
            ActivityUtils.startActivity(intent)
        }
    }

    private fun ensureStoragePermission(shareOrSave: Boolean) {
        // When the permission is missing, the user confirms a dialog before the system request;
        // when it is already granted, the chosen action runs immediately without any dialog.
        if (!XXPermissions.isGranted(this@TranslatePhotoResultActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            XPopup.Builder(this@TranslatePhotoResultActivity)
                .asConfirm(
                    "权限申请",
                    "分享文件需要SD卡存储权限，是否授权",
                    {
                        XXPermissions.with(this@TranslatePhotoResultActivity)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request { permissions, allGranted ->
                                if (allGranted) {
                                    if (shareOrSave) {
                                        startShareImg()
                                    } else {
                                        saveImage()
                                    }
                                } else ToastUtils.showLong("需要SD卡权限才能保存或分享!")
                            }
                    },
                    {
                    }
                )
                .show()
        } else {
            if(shareOrSave) startShareImg() else saveImage()
        }
    }

    /**
     * An empty path from pasteTextCopy stops with a toast instead of calling saveToGallery.
     */
    private fun saveImage(): Unit = mViewModel.pasteTextCopy().let { path ->
        if (path.isEmpty()) {
            ToastUtils.showLong("图片路径为空!保存失败")
        } else {
            saveToGallery(this, path)
        }
    }

    private fun startShareImg() {
        mViewModel.pasteTextCopy().let { url ->
            downloadViewModel.downLoad(
                url,
                FileOps.getFileName(url),
                {
                    showLoadingExt("分享中...")
                },
                {
                    dismissLoadingExt()
                    downloadViewModel.shareFile(this, it)
                },
                {
                    ToastUtils.showLong("分享失败")
                    dismissLoadingExt()
                }
            )
        }
    }
}
