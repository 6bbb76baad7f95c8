/*
 * Runs the voice translation screen, where each recording is translated and added to a paged
 * history list. The companion entry point checks the microphone permission before starting the
 * screen. Pressing the left or right button opens a recording dialog and stores mode 1 or 2 in the
 * view model. The dialog's start callback sets the view model's busy flag. The recorder utility
 * then publishes the recorded file, which is translated using the language pair from the language
 * view. The finished translation refreshes the list and clears busy, so only one file is sent per
 * recording.
 */
package cn.solvevo.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.AudioRecorderUtils
import cn.solvevo.translate.app.utils.SpeakTextHelper
import cn.solvevo.translate.app.utils.checkFreeCount
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.models.AudioListModel
import cn.solvevo.translate.databinding.ActivityTranslateAudioBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.AudioRecordingDialog
import cn.solvevo.translate.ui.dialog.ConfirmDialog
import cn.solvevo.translate.ui.view.LanguageView
import cn.solvevo.translate.ui.viewmodel.TranslateAudioViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.hjq.bar.TitleBar
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.microsoft.cognitiveservices.speech.ResultReason
import com.daldero.library.net.entity.base.ApiEncryptPageResponse

import java.io.File

import clipboard.ClipboardUtil

import com.drake.brv.utils.divider
import com.drake.brv.utils.linear

import com.hjq.permissions.OnPermissionCallback

import popup.PopupHelper

import request.LoadStatus

/**
 * 功能：语音翻译页面
 */
class TranslateAudioActivity :
    BaseActivity<TranslateAudioViewModel, ActivityTranslateAudioBinding>(),
    LanguageView.LanguageCallback {

    companion object {
        /**
         * 跳转语音翻译页面
         * 注：执行之前先检查麦克风权限
         */
        fun startIfPermitted(activity: Activity = ActivityUtils.getTopActivity()) {
            // Without the permission, a confirm dialog is shown and the method returns without
            // starting the screen. Confirming requests the permission; cancelling calls
            // onPermissionDenied, which does nothing.
            if (!XXPermissions.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
                XPopup.Builder(activity).asConfirm("权限申请",
                    "语音翻译功能需要申请麦克风权限，是否同意申请",
                    { requestRecordPermission(activity) }, { onPermissionDenied() })
                    .show()
                return
            }
            //有麦克风权限
            ActivityUtils.startActivity(
                Intent(activity, TranslateAudioActivity::class.java)
            )
        }

        /**
         * 请求麦克风权限
         */
        private fun requestRecordPermission(activity: Activity) {
            XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // When the user chose not to be asked again, XXPermissions.startPermissionActivity is called
                        // with the denied permissions before the toast is shown.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }
                        ToastUtils.showLong("语音翻译功能需要麦克风权限才能使用!请检查权限后重试")
                    }

                    // A granted result triggers a second request for the same permission, and the
                    // screen starts only when that second callback reports all permissions
                    // granted.
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        XXPermissions.with(activity)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request { permissions, all ->
                                if (all) {
                                    ActivityUtils.startActivity(
                                        Intent(activity, TranslateAudioActivity::class.java)
                                    )
                                } else {
                                    ToastUtils.showLong("语音翻译需要麦克风权限才能使用!")
                                }
                            }
                    }
                })
        }

        /**
         * 拒绝权限
         */
        private fun onPermissionDenied() {
        }
    }

    /**
     * Lazy, so the binding is read only on first use, after the base class has created it.
     */
    private val mLanguageView by lazy { mBind.languageView }

    /**
     * Kept so that a translation error can dismiss it, and so that showRecording can close a
     * still-visible earlier dialog before replacing it.
     */
    var recordingDialog: AudioRecordingDialog? = null

    override fun initObserver() {
        mViewModel.audioListResult.observe(this) {
            handlePageResponse(this, it)
        }

        //获取到录音文件
        AudioRecorderUtils.instance.recordFile.observe(this) {
            translateAudioFile(this, it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        trackEvent("Voice_page")
        setTitleBarStr("语音翻译")
        mTitleView.setRightIcon(R.drawable.ic_translate_del)

        mViewModel.run {
            // The language list is loaded before its left and right selections are handed to the
            // view model, so the view model starts from the loaded pair.
            mLanguageView.initView(3) //加载语言列表
            leftLanguageData = mLanguageView.leftLanguageData
            rightLanguageData = mLanguageView.rightLanguageData
        }
        mLanguageView.callBack = this

        //初始化列表
        initAdapter()
    }

    /**
     * Both listeners return true and so consume every touch event on the buttons, but only
     * ACTION_DOWN starts a recording.
     */
    override fun onBindViewClick() {
        mBind.btnLeftAudio.setOnTouchListener { view, event -> onLeftButtonTouch(this, view, event) }
        mBind.btnRightAudio.setOnTouchListener { view, event -> onRightButtonTouch(this, view, event) }
    }

    /**
     * The title bar's right icon, set in initView, clears the history. After confirmation, the
     * list refreshes once the delete call emits. If delUserVoice returns null, nothing is observed
     * and no refresh happens.
     */
    override fun onRightClick(titleBar: TitleBar) {
        //清除列表
        PopupHelper.showPopup(
            ConfirmDialog(this, "删除后不可恢复，是否删除？", {
                mViewModel.delUserVoice()?.observe(this) { mViewModel.refresh() }
            })
        )
    }

    /**
     * Errors are routed by request path. A failed translation closes the recording dialog and
     * shows the message. A failed list load only stops the refresh and load-more animations. Any
     * other failure goes to the base handling.
     */
    override fun onRequestError(loadStatus: LoadStatus) {
        if (loadStatus.requestCode == "api/translate/getVoiceTranslate") { //语音翻译出错
            recordingDialog?.dismiss()
            ToastUtils.showLong(loadStatus.errorMessage)
        } else if (loadStatus.requestCode == "api/translate/getUserVoiceListByPage") {
            mBind.refreshLayout.apply { finishRefresh();finishLoadMore() }
        } else {
            super.onRequestError(loadStatus)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The current language pair is copied into the view model before autoRefresh, which runs the
     * refresh handler registered in initAdapter.
     */
    override fun onRefresh() {
        mViewModel.run {
            leftLanguageData = mLanguageView.leftLanguageData
            rightLanguageData = mLanguageView.rightLanguageData
        }
        mBind.refreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.a("onResume")
    }

    override fun onLeftClick() {
    }

    override fun onRightClick() {
    }

    /**
     * 列表适配相关
     */
    private fun initAdapter() {
        // Pull-to-refresh reloads from the first page, and load-more fetches the next page. The
        // autoRefresh call performs the first load when the screen opens.
        mBind.refreshLayout
            .onRefresh { mViewModel.refresh() } //刷新
            .onLoadMore { mViewModel.loadNextPage() } //加载下一页
            .autoRefresh() //自动加载数据

        // Dividers are also drawn before the first item and after the last one.
        mBind.rlvList.divider {
            startVisible = true
            endVisible = true
            setDivider(15, true)
        }.linear().setup {
            // An item with type 1 uses the first layout, and any other type value uses the second.
            addType<AudioListModel> { if (type == 1) R.layout.layout_item_audio_child_type_1 else R.layout.layout_item_audio_child_type_2 }

            onClick(R.id.btn_item_copy, R.id.btn_item_collect, R.id.btn_item_play) { viewId ->
                val item = getModel<AudioListModel>()
                when (viewId) {
                    R.id.btn_item_copy -> {
                        ClipboardUtil.copyText(item.transResult)
                        ToastUtils.showLong("译文已复制到剪贴板!")
                    }
                    R.id.btn_item_play -> {
                        // Playback consumes the "Voice" free count. The speech result callback
                        // ignores its reason.
                        if (checkFreeCount(type = "Voice")) {
                            SpeakTextHelper.speakText(
                                item.transResult, item.target
                            ) { resultReason: ResultReason -> }
                        } else {
                            ToastUtils.showLong("开通会员解锁无限次语音播报!")
                        }
                    }
                    R.id.btn_item_collect -> {
                        // Items with isDefault 1 cannot be collected, and only uncollected items
                        // send a request. On the response, the flag flips from 0 to 1 and only
                        // that row is redrawn.
                        if (item.isDefault == 1) return@onClick
                        if (item.isCollect == 0) {
                            mViewModel.addUserCollect(
                                item.source,
                                item.target,
                                item.content,
                                item.transResult,
                                item.id
                            )?.observe(this@TranslateAudioActivity) {
                                item.isCollect = if (item.isCollect == 1) 0 else 1
                                notifyItemChanged(modelPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    //处理列表结果
    private fun handlePageResponse(activity: TranslateAudioActivity, it: ApiEncryptPageResponse<AudioListModel>) {
        //处理数据
        if (activity.mViewModel.page == 1) {
            activity.mBind.rlvList.setDifferModels(it.encryptData)
            activity.mBind.rlvList.post { scrollToLastItem(activity) }
        } else {
            // Later pages are inserted at index 0, so each loaded page appears above the records
            // already shown.
            activity.mBind.rlvList.addModels(it.encryptData, index = 0)
        }
        //启用/禁用下一页
        val hasMoreData: Boolean =
            (it.pageInfo.getCurrentPage() < it.pageInfo.getTotalPage())
        if (it.pageInfo.getCurrentPage() == 1) {
            activity.mBind.refreshLayout.finish(hasMore = hasMoreData)
        } else {
            activity.mBind.refreshLayout.finish(hasMore = hasMoreData)
        }
    }

    /**
     * 滚动到最后一条记录
     */
    private fun scrollToLastItem(activity: TranslateAudioActivity) {
        activity.mBind.rlvList.run {
            // Scrolls to the last index, so five models give position 4.
            scrollToPosition(bindingAdapter.modelCount-1)
        }
    }

    /**
     * 翻译录音文件
     */
    private fun translateAudioFile(activity: TranslateAudioActivity, file: File) {
        // Only a recording started through the dialog callback since the last finished translation
        // is sent. The source and target codes come from the language view at the moment the file
        // arrives.
        if (activity.mViewModel.busy) {
            mViewModel.getVoiceTranslate(
                file, activity.mLanguageView.leftLanguageData.code,
                activity.mLanguageView.rightLanguageData.code
            )?.observe(activity) { onTranslateFinished(activity, it) }
        }
    }

    // 语音翻译完成
    private fun onTranslateFinished(
        activity: TranslateAudioActivity,
        voiceResult: String?
    ) {
        // Clearing busy after the refresh blocks any further recorder file until a new recording
        // sets the flag again.
        activity.mViewModel.refresh() //刷新列表
        activity.mViewModel.busy = false
    }

    /**
     *  左边按钮绑定触摸事件
     */
    private fun onLeftButtonTouch(
        activity: TranslateAudioActivity,
        v: View, event: MotionEvent
    ): Boolean {
        // The left button uses mode 1; the right button uses mode 2.
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.showRecording(1)
        }
        return true
    }

    /**
     *  绑定右边按钮绑定触摸事件
     */
    private fun onRightButtonTouch(
        activity: TranslateAudioActivity,
        v: View, event: MotionEvent
    ): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.showRecording(2)
        }
        return true
    }

    /**
     * 启动录音
     */
    private fun showRecording(mode: Int) {
        // The event is tracked even when the free-count check below stops the recording.
        trackEvent("Voice_page_record") //统计事件
        //判断是否超出次数
        if (!checkFreeCount(type = "Voice", showDialog = true)) {
            return
        }
        recordingDialog?.run { if (isShow) dismiss() }
        // A new dialog is built each time, and its start callback is what allows the resulting
        // file to be translated.
        recordingDialog = AudioRecordingDialog(this) { //开始录音
            mViewModel.busy = true
        }
        // The dialog cannot be dismissed by the back key or an outside touch, and it is destroyed
        // on dismissal, which is why a fresh instance is created for every recording.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(recordingDialog)
            .show()

        // The mode is stored after the dialog is shown and tells the view model which button began
        // this recording.
        mViewModel.mode = mode
    }

}
