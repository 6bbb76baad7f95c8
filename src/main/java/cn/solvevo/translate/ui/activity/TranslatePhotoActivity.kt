package cn.solvevo.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.openLogin
import cn.solvevo.translate.app.utils.reportEvent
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

import engine.PictureEngine

import java.io.File

import k0.w
import k0.z_2

import me.hgj.mvvmhelper.ext.k

import rd.e

import t4.c

import top.zibin.luban.Luban

/**
 * 拍照翻译
 */
class TranslatePhotoActivity : BaseActivity<TranslatePhotoViewModel, ActivityTranslatePhotoBinding>() {
    override fun getEmptyView(): Void? = null
    override fun onResume() {
        // The first instance is applied after the configured one, so a second a1() call runs on a
        // fresh builder.
        val immersionBar = ImmersionBar.t3(this, false)
        ImmersionBar.t3(this, false).apply {
            h3(binding.rlTitleBar)
            G2(R.color.AHEX_FF000000)
            T2(false)
            a1()
        }
        immersionBar.a1()
        super.onResume()
    }
    override fun isTitleBarVisible(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        "Photo_take".reportEvent()

        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.l(object : c() {
            override fun i(result: com.otaliastudios.cameraview.a) {
                // The photo is written only if the save path is usable; otherwise the capture is
                // silently dropped.
                if (w.j(PhotoConfig.SAVE_PHOTO_PATH)) {
                    val file = File(PhotoConfig.SAVE_PHOTO_PATH)
                    result.j(file, savePhotoCallback)
                }
            }
        })

        binding.languageView.setMode(2)
    }

    /**
     * A null or failed save is reported as a camera problem, since a denied permission is the
     * likely cause the user can act on.
     */
    private val savePhotoCallback : (File?) -> Unit = {
        if (it != null && w.e0(it)){
            translateImage(this,it.path)
        }else{
            ToastUtils.S("拍照保存失败! 检测相机权限后重试！")
        }
    }

    override fun onBindViewClick() {
        binding.apply {
            k(btnCameraBack, btnCameraHistory, btnTranslateAlbum, btnTranslateTake) {
                when(it){
                    btnCameraBack -> finish()
                    btnCameraHistory -> {
                        TranslatePhotoHistoryActivity.starter.start()
                        // This screen is finished so returning from history does not land back on
                        // the camera.
                        finish()
                    }
                    btnTranslateAlbum -> {
                        "Photo_take_picture".reportEvent()
                        // The gallery opens only when openLogin returns true; the tip is shown
                        // otherwise.
                        if (openLogin(type = "Photo", showTip = true)){ openGalleryPicker(this@TranslatePhotoActivity) }
                    }
                    btnTranslateTake -> {
                        "Photo_take_photo".reportEvent()
                        // Capture is gated on login the same way as the album; the result arrives
                        // through the picture listener in initView.
                        if (openLogin(type = "Photo", showTip = true)){ cameraView.P() }
                    }
                }
            }
        }
    }

    class PhotoLauncher {
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            // Without camera permission the user is asked first, and the activity starts only from
            // the grant callback.
            if (!XXPermissions.j(activity, Manifest.permission.CAMERA)){
                com.lxj.xpopup.a.b(activity)
                    .q(
                        "权限申请",
                        "拍照功能需要申请相机权限，是否同意申请",
                        { requestCameraPermission(activity) },
                        { doNothing() }
                    ).K()
                return
            }

            ActivityUtils.startActivity(
                Intent(activity, TranslatePhotoActivity::class.java)
            )
        }

        private fun requestCameraPermission(activity: Activity) {
            XXPermissions.a0(activity).q(Manifest.permission.CAMERA).s(object : x3.e {
                override fun a(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When the user has chosen not to be asked again, the settings page is opened,
                    // since the system dialog will no longer appear.
                    if (doNotAskAgain) {
                        XXPermissions.y(activity, permissions)
                    }
                    ToastUtils.S("拍照翻译需要相机权限!请检查权限后重试")
                }
                override fun b(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        ActivityUtils.startActivity(
                            Intent(activity, TranslatePhotoActivity::class.java)
                        )
                    }else{
                        ToastUtils.S("拍照翻译需要相机权限!")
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
                .setImageEngine(PictureEngine.create())
                .setCompressEngine(CompressFileEngine { context, source, call ->
                    compressImages(context,source,call)
                })
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // Single-selection mode means index 0 is the only pick; a null list or
                        // missing compressed path ends the call without translating.
                        translateImage(activity, result?.get(0)?.compressPath?:return)
                    }
                    override fun onCancel() {}
                })
        }

        private fun compressImages(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
            Luban.o(context)
                .y(source)
                .p(100)
                .C(object : e {
                    override fun a(key: String?, compressFile: File) {
                        call?.onCallback(key, compressFile.absolutePath)
                    }
                    override fun b(key: String?, throwable: Throwable?) {
                        // A failed compression still answers the picker with a null path, so the
                        // picker is not left waiting for this key.
                        call?.onCallback(key, null)
                    }
                    override fun onStart() {}
                }).r()
        }


        private fun translateImage(activity: TranslatePhotoActivity, imagePath: String){
            activity.requestTranslation(imagePath)
        }

        private fun TranslatePhotoActivity.requestTranslation(imagePath: String){
            viewModel
                .translatePhoto(
                    imagePath,
                    binding.languageView.getLeftLanguageData().code,
                    binding.languageView.getRightLanguageData().code
                )?.observe(this){
                    showTranslationResult(it)
                }
        }

        private fun showTranslationResult(data: TranslateResultData) {
            // The stored result JSON is parsed into photo data and attached to the history before
            // the result screen opens, so that screen reads it from the history.
            val historyData = z_2.h(data.history.resultJson, TranslatePhotoData::class.java)
            data.history.photoData = historyData
            TranslatePhotoResultActivity.launcher.start(historyData = data.history)
        }
    }
}
