/*
 * Runs the photo translation screen: the user picks a source and target language, then either
 * shoots with the embedded camera or picks one gallery image, and the picture's path goes with
 * both language codes to the view model. A shot is written to a fixed path before translating, and
 * a gallery pick passes through Luban compression first. Both routes meet in translateImage and
 * requestTranslation, whose observed result has its JSON decoded into photo data and is handed to
 * the result screen. PhotoLauncher opens the screen directly when camera permission is held, and
 * otherwise asks through a confirm popup before requesting it.
 */
package cn.solvevo.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.checkFreeCount
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.TranslatePhotoData
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.databinding.ActivityTranslatePhotoBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.TranslatePhotoViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import config.PhotoConfig

import com.melretia.onlinelibrary.glide.GlideEngine

import java.io.File

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

import top.zibin.luban.OnNewCompressListener

import com.otaliastudios.cameraview.CameraListener

import top.zibin.luban.Luban

/**
 * 拍照翻译
 */
class TranslatePhotoActivity : BaseActivity<TranslatePhotoViewModel, ActivityTranslatePhotoBinding>() {
    /**
     * This is reapplied on every resume: a black status bar with light icons, and the custom title
     * bar given a top margin so it sits below the status bar.
     */
    override fun onResume() {
        // The first instance is applied after the configured one, so a second init() call runs on a
        // fresh builder.
        val immersionBar = ImmersionBar.with(this, false)
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.rlTitleBar)
            statusBarColor(R.color.AHEX_FF000000)
            statusBarDarkFont(false)
            init()
        }
        immersionBar.init()
        super.onResume()
    }
    /**
     * The layout draws its own title bar (rlTitleBar), so the base class's title bar is hidden.
     */
    override fun shouldShowTitleBar(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        trackEvent("Photo_take")

        // Binding to the lifecycle lets the camera open and close with this activity without
        // manual calls.
        mBind.cameraView.setLifecycleOwner(this)
        mBind.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: com.otaliastudios.cameraview.PictureResult) {
                // Any earlier photo at the fixed path is deleted and an empty file created; if
                // that fails, the shot is dropped without a message.
                if (FileUtils.createFileByDeleteOldFile(PhotoConfig.SAVE_PHOTO_PATH)) {
                    val file = File(PhotoConfig.SAVE_PHOTO_PATH)
                    result.toFile(file, savePhotoCallback)
                }
            }
        })

        mBind.languageView.initView(2)
    }

    /**
     * This runs once toFile finishes writing; a null or non-file result means the save failed, so
     * the user is told to check camera permission.
     */
    private val savePhotoCallback : (File?) -> Unit = {
        if (it != null && FileUtils.isFile(it)){
            translateImage(this,it.path)
        }else{
            ToastUtils.showLong("拍照保存失败! 检测相机权限后重试！")
        }
    }

    override fun onBindViewClick() {
        mBind.apply {
            // setOnclickNoRepeat guards these buttons against rapid repeat taps, so one press does
            // not start two captures or two pickers.
            setOnclickNoRepeat(btnCameraBack, btnCameraHistory, btnTranslateAlbum, btnTranslateTake) {
                when(it){
                    btnCameraBack -> finish()
                    btnCameraHistory -> {
                        // Opening history closes this screen, so going back from history does not
                        // return to the camera.
                        TranslatePhotoHistoryActivity.start()
                        finish()
                    }
                    btnTranslateAlbum -> {
                        trackEvent("Photo_take_picture")
                        // The gallery opens only when the free-use check passes; otherwise the
                        // membership prompt is shown.
                        if (checkFreeCount(type = "Photo", showDialog = true)){ openGalleryPicker(this@TranslatePhotoActivity) }
                    }
                    btnTranslateTake -> {
                        trackEvent("Photo_take_photo")
                        // Capture is gated by the free-use check like the album; the result arrives
                        // through the picture listener in initView.
                        if (checkFreeCount(type = "Photo", showDialog = true)){ cameraView.takePicture() }
                    }
                }
            }
        }
    }

    class PhotoLauncher {
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            // Without camera permission the screen is not opened yet; the user first confirms, and
            // only a grant in requestCameraPermission starts it.
            if (!XXPermissions.isGranted(activity, Manifest.permission.CAMERA)){
                com.lxj.xpopup.XPopup.Builder(activity)
                    .asConfirm(
                        "权限申请",
                        "拍照功能需要申请相机权限，是否同意申请",
                        { requestCameraPermission(activity) },
                        { doNothing() }
                    ).show()
                return
            }

            ActivityUtils.startActivity(
                Intent(activity, TranslatePhotoActivity::class.java)
            )
        }

        private fun requestCameraPermission(activity: Activity) {
            XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(object : com.hjq.permissions.OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // After a permanent denial the system permission settings page is opened; the
                    // toast shows in either denial case.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(activity, permissions)
                    }
                    ToastUtils.showLong("拍照翻译需要相机权限!请检查权限后重试")
                }
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // The screen starts only when every requested permission, here just CAMERA,
                    // was granted.
                    if (allGranted) {
                        ActivityUtils.startActivity(
                            Intent(activity, TranslatePhotoActivity::class.java)
                        )
                    }else{
                        ToastUtils.showLong("拍照翻译需要相机权限!")
                    }
                }
            })
        }

        private fun doNothing() {}
    }

    companion object {
        val starter = PhotoLauncher()

        private fun openGalleryPicker(activity: TranslatePhotoActivity){
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setImageEngine(GlideEngine.instance)
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    compressImages(context,source,call)
                })
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Single-selection mode means index 0 is the only pick; a null list ends the
                        // call. A picture the compressor kept as it was (under 100 KB, or saved outside
                        // the app's own folders) has no compressed path and goes as picked.
                        translateImage(activity, result?.get(0)?.let { it.compressPath ?: it.realPath } ?: return)
                    }
                    override fun onCancel() {}
                })
        }

        /**
         * Luban leaves files under 100 KB as they are, and each compressed file is reported under
         * its source key. A failure reports null, so that item ends up with no compressed path and
         * onResult falls back to realPath.
         */
        private fun compressImages(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
            Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onSuccess(key: String?, compressFile: File) {
                        call?.onCallback(key, compressFile.absolutePath)
                    }
                    override fun onError(key: String?, throwable: Throwable?) {
                        call?.onCallback(key, null)
                    }
                    override fun onStart() {}
                }).launch()
        }


        private fun translateImage(activity: TranslatePhotoActivity, imagePath: String){
            activity.requestTranslation(imagePath)
        }

        /**
         * This is an extension so the companion's helpers can reach the activity's view model and
         * binding. The observer is tied to the activity's lifecycle, and a null LiveData from the
         * view model means nothing is observed.
         */
        private fun TranslatePhotoActivity.requestTranslation(imagePath: String){
            mViewModel
                .getPictureTranslate(
                    imagePath,
                    mBind.languageView.leftLanguageData.code,
                    mBind.languageView.rightLanguageData.code
                )?.observe(this){
                    showTranslationResult(it)
                }
        }

        private fun showTranslationResult(data: TranslateResultData) {
            // transResult is parsed as JSON into TranslatePhotoData and stored on the history
            // item, which is the only thing passed to the result screen.
            data.history.photoData = GsonUtils.fromJson(data.history.transResult, TranslatePhotoData::class.java)
            TranslatePhotoResultActivity.start(data = data.history)
        }
    }
}
