/*
 * Shows a centered popup that records audio while it is open. Recording starts in onCreate and
 * stops in onDismiss, whichever button closed the popup. Translate calls onConfirm only after two
 * seconds of recording; cancel just closes.
 */
package cn.solvevo.translate.ui.dialog

import android.content.Context

import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.AudioRecorderUtils
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.databinding.DialogLayoutAudioRecordingBinding

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class AudioRecordingDialog(
    context: Context,
    val onConfirm: () -> Unit
) : CenterPopupView(context) {
    private val mBind: DialogLayoutAudioRecordingBinding by lazy {
        DialogLayoutAudioRecordingBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_audio_recording
    }

    override fun onCreate() {
        AudioRecorderUtils.instance.startRecording()
        // Taken right after recording starts, so the difference measures recording length. A tap
        // at 1,500 ms shows the toast and recording goes on; a tap at 2,000 ms translates.
        val startTime = System.currentTimeMillis()
        mBind.run {
            setOnclickNoRepeat(btnTranslate, btnCancel) {
                when (it) {
                    btnTranslate -> {
                        if (System.currentTimeMillis() - startTime < 2_000) {
                            ToastUtils.showLong("录音时间小于2秒，请稍后翻译!")
                        } else {
                            trackEvent("Voice_page_recording_translate")
                            // onConfirm runs before dismiss, so the recorder is still running when
                            // it is called.
                            onConfirm()
                            dismiss()
                        }
                    }
                    btnCancel -> {
                        trackEvent("Voice_page_recording_cancel")
                        dismiss()
                    }
                }
            }
        }

    }

    override fun onDismiss() {
        AudioRecorderUtils.instance.stopRecording()
        super.onDismiss()
    }
}
