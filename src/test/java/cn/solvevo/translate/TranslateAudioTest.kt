/*
 * Exercises voice translation: the microphone prompt, recording from the left and right buttons,
 * the conversation bubbles, paging, each bubble's copy, speak and favourite buttons, and clearing.
 * audioScreen opens the screen after seed has stored records on the server through TranslateApi,
 * each one after adding a free use. The list helpers read the BindingAdapter models as
 * AudioListModel. Seeds and server checks read the stored left and right audio language codes, so
 * they look at the same conversation the screen shows.
 */
package cn.solvevo.translate

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.SpeakTextHelper
import cn.solvevo.translate.data.models.AudioListModel
import cn.solvevo.translate.ui.activity.TranslateAudioActivity
import com.drake.brv.BindingAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TranslateAudioTest : AppTestBase() {

    /** A new user with [records] left-side voice records and the microphone granted opens voice translation. */
    private fun audioScreen(records: Int = 0): TranslateAudioActivity {
        val main = home()
        // Seeded before the screen opens, so its first page load already holds the records.
        seed(records)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main.requireViewById<View>(R.id.btn_translate_audio).performClick()
        return nextOf(main)
    }

    private fun list(a: Activity) = a.requireViewById<RecyclerView>(R.id.rlv_list)
    private fun models(a: Activity) = (list(a).adapter as BindingAdapter).models.orEmpty().map { it as AudioListModel }

    /** Records [count] voice translations on the server through the app's API. */
    private fun seed(count: Int) = runBlocking {
        // 3200 zero bytes make the body of the .wav sent for every seeded record.
        val wav = File.createTempFile("seed", ".wav").apply { writeBytes(ByteArray(3200)) }
        repeat(count) {
            TranslateApi.addUserFree().await()
            TranslateApi.getVoiceTranslate(wav, MMKVConstant.leftAudioLanguageData!!.code,
                MMKVConstant.rightAudioLanguageData!!.code, "1").await()
        }
    }

    private fun serverVoices() = runBlocking {
        TranslateApi.getUserVoiceListByPage(1, MMKVConstant.leftAudioLanguageData!!.code,
            MMKVConstant.rightAudioLanguageData!!.code).await().encryptData
    }

    private fun hold(a: Activity, button: Int): View {
        // Sends only ACTION_DOWN to the button and returns btn_translate, found in the window's
        // decor view; the tests click that view to finish a recording.
        a.requireViewById<View>(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        return a.window.decorView.requireViewById(R.id.btn_translate)
    }

    @Test
    fun openingAsksForTheMicrophoneAndGoesOnWhenGranted() {
        val main = home()
        main.requireViewById<View>(R.id.btn_translate_audio).performClick()
        // The first tap shows an explanation dialog, and its confirm text leads to a system
        // request for RECORD_AUDIO alone.
        views(main.window.decorView).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant is fed back by hand, after which the home screen goes on to voice translation.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        nextOf<TranslateAudioActivity>(main)
    }

    @Test
    fun recordingsFromEachSideTranslateIntoBubblesAndShortOnesAreRefused() {
        val audio = audioScreen()
        // Clicked at once, the recording is under 2 s and is refused with a toast.
        hold(audio, R.id.btn_left_audio).performClick()
        assertEquals(listOf("录音时间小于2秒，请稍后翻译!"), texts(ShadowToast.getLatestToast().view!!))
        // The wait's condition is always false, so 2100 ms pass before btn_translate is clicked
        // again, and this time a bubble is added.
        waitUntil(2100) { false }
        audio.window.decorView.requireViewById<View>(R.id.btn_translate).performClick()
        assertTrue(waitUntil { models(audio).size == 1 })
        val right = hold(audio, R.id.btn_right_audio)
        waitUntil(2100) { false }
        right.performClick()
        assertTrue(waitUntil { models(audio).size == 2 })
        // Left records get type 1 and right records get type 2, and each type is drawn with its
        // own item layout.
        assertEquals(listOf(1, 2), models(audio).map { it.type })
        // The right-hand record was translated into the left language, which its speak and favourite use.
        assertEquals(MMKVConstant.leftAudioLanguageData!!.code, models(audio)[1].target)
        val rv = list(audio)
        assertEquals(R.layout.layout_item_audio_child_type_1, rv.adapter!!.getItemViewType(0))
        assertEquals(R.layout.layout_item_audio_child_type_2, rv.adapter!!.getItemViewType(1))
        // Every bubble shows a non-empty translation on screen, and the server holds both records.
        assertTrue(models(audio).all { it.transResult.isNotEmpty() && it.transResult in texts(audio) })
        assertEquals(2, serverVoices().size)
    }

    /** Taps the screen's language button [button] and picks [name] in the dialog it opens. */
    private fun pickLanguage(audio: Activity, button: Int, name: String) {
        audio.requireViewById<View>(button).performClick()
        var row: View? = null
        // Polls until the dialog shows a row named name, then climbs the parents to the
        // rl_item_language row that takes the click.
        assertTrue(waitUntil { views(audio.window.decorView).firstOrNull { it.id == R.id.tv_language_name && (it as TextView).text == name }?.also { row = it } != null })
        generateSequence(row) { it.parent as? View }.first { it.id == R.id.rl_item_language }.performClick()
        // 700 ms lets the dialog close and the no-repeat window pass before the next tap.
        waitUntil(700) { false }
    }

    @Test
    fun aPairWithNeitherChineseNorEnglishIsRefused() {
        val audio = audioScreen()
        // Japanese on the right still leaves Chinese on the left, so it is accepted. Korean on the
        // left would leave neither Chinese nor English, so it is refused with a toast and the left
        // stays zh.
        pickLanguage(audio, R.id.btn_language_right, "日语")
        assertEquals("ja", MMKVConstant.rightAudioLanguageData!!.code)
        pickLanguage(audio, R.id.btn_language_left, "韩语")
        assertEquals(listOf("中文或英文至少选择一种!"), texts(ShadowToast.getLatestToast().view!!))
        assertEquals("zh", MMKVConstant.leftAudioLanguageData!!.code)
    }

    @Test
    fun morePagesOfTheConversationPageIn() {
        val audio = audioScreen(21)
        assertTrue(waitUntil { models(audio).size >= 20 })
        // 21 records are one past a first page of 20. Scrolling to the last row on each poll pulls
        // in page two, and the ids must stay ascending across the join.
        assertTrue(waitUntil { list(audio).scrollToPosition(models(audio).size - 1); models(audio).size == 21 })
        val ids = models(audio).map { it.id }
        assertEquals(ids.sorted(), ids)
    }

    @Test
    fun bubbleCopiesSpeaksAndFavourites() {
        val audio = audioScreen(1)
        assertTrue(waitUntil { models(audio).size == 1 })
        val bubble = list(audio).findViewHolderForAdapterPosition(0)!!.itemView
        val said = models(audio)[0].transResult
        bubble.requireViewById<View>(R.id.btn_item_copy).performClick()
        val clipboard = audio.getSystemService(ClipboardManager::class.java)!!
        assertEquals(said, clipboard.primaryClip!!.getItemAt(0).text.toString())
        bubble.requireViewById<View>(R.id.btn_item_play).performClick()
        // Speaking starts at once, and the wait checks that it also stops.
        assertTrue(SpeakTextHelper.isSpeaking())
        assertTrue(waitUntil { !SpeakTextHelper.isSpeaking() })
        bubble.requireViewById<View>(R.id.btn_item_collect).performClick()
        // The bubble's favourite flag flips, and the server's favourites list then holds exactly
        // that translation.
        assertTrue(waitUntil { models(audio)[0].isCollect == 1 })
        assertEquals(said, runBlocking { TranslateApi.getUserCollectList(1).await() }.encryptData.single().transResult)
    }

    @Test
    fun clearEmptiesThePairsConversationOnTheServer() {
        val audio = audioScreen(2)
        assertTrue(waitUntil { models(audio).size == 2 })
        // Confirming the title's right-hand action empties both the shown list and the server's
        // first page for the current pair.
        audio.mTitleView.rightView.performClick()
        audio.window.decorView.requireViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(waitUntil { models(audio).isEmpty() })
        assertTrue(serverVoices().isEmpty())
    }
}
