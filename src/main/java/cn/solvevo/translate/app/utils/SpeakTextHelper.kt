/*
 * Speaks text through a speech synthesizer on a background coroutine, one utterance at a time. The
 * speaking flag is set before the coroutine launches and cleared once synthesis returns or throws.
 * The language comes from a map parsed lazily from MMKVConstant.speakSupport. The speech config is
 * built on first use and shared by every call.
 */
package cn.solvevo.translate.app.utils

import base.AppHolder
import cn.solvevo.translate.app.core.constant.MMKVConstant
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer
import com.daldero.library.net.encrypt.ZJEncrypt
import common.TypeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.ext.gson

object SpeakTextHelper {
    /**
     * Set on the caller's thread before launch and cleared on the IO thread, while setSpeaking
     * lets other code reset it directly.
     */
    private var speaking = false
    /**
     * Built once and shared, so each speakText call's setSpeechSynthesisLanguage also changes the
     * language for later calls.
     */
    private val speechConfig by lazy {
        val sub = ZJEncrypt.ZJ_decode(AppHolder.application, MMKVConstant.speakKey);
        SpeechConfig.fromSubscription(sub, MMKVConstant.speakRegion)
    }
    /**
     * JSON object parsed into a map whose keys are the value argument of speakText and whose
     * values are language strings.
     */
    private val speakValues by lazy {
        val sub = MMKVConstant.speakSupport
        val type = TypeHelper.getMapType(String::class.java, String::class.java)
        gson.fromJson<Map<String, String>>(sub, type)
    }

    private fun getSpeakValue(key: String): String {
        return speakValues[key] ?: ""
    }

    fun isSpeaking(): Boolean {
        return speaking
    }

    fun setSpeaking(value: Boolean) {
        speaking = value
    }

    /**
     * Shows a toast and returns when already speaking or when value has no language. Otherwise
     * callBack runs on an IO thread with SynthesizingAudioCompleted or Canceled. Any other reason
     * gives no callback, and an exception is reported as Canceled.
     */
    fun speakText(
        textStr: String,
        value: String = "",
        callBack: (ResultReason) -> Unit
    ) {
        if (speaking) {
            ToastUtils.showLong("正在播放中...")
            return
        }
        if (getSpeakValue(value).isEmpty()) {
            ToastUtils.showLong("当前语种不支持播报,请更新后重试!")
            return
        }
        setSpeaking(true)
        speechConfig.setSpeechSynthesisLanguage(getSpeakValue(value))
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val synthesizer = SpeechSynthesizer(speechConfig)
                // Blocks this IO thread until the synthesis result comes back, so the flag stays
                // set for the whole call.
                val speechSynthesisResult = synthesizer.SpeakText(textStr)
                val localCallBack = callBack
                setSpeaking(false)
                when (val speechSynthesisResultReason = speechSynthesisResult.reason) {
                    ResultReason.SynthesizingAudioCompleted -> localCallBack(speechSynthesisResultReason)
                    ResultReason.Canceled -> localCallBack(speechSynthesisResultReason)
                    else -> {}
                }
                // The result and synthesizer are closed only after the callback has run.
                speechSynthesisResult.close()
                synthesizer.close()
            } catch (e: Exception) {
                setSpeaking(false)
                LogUtils.e(e.message)
                callBack(ResultReason.Canceled)
            }
        }
    }
}
