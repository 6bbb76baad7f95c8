/*
 * Drives the text-translation screens under Robolectric and checks what the user sees along with
 * the history the server keeps. Most tests start the app, open the input screen from the home
 * screen, type text, and follow the result activity that this starts. The server-side history is
 * then read directly through TranslateApi. The helpers chain in order: inputScreen, then
 * translate, then history. Launching, following, waiting and reading started intents all come from
 * ScreenFlowBase. The free-count gate test does not start the app: it only sets MMKVConstant
 * values and calls checkFreeCount.
 */
package cn.solvevo.translate

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.SpeakTextHelper
import cn.solvevo.translate.app.utils.checkFreeCount
import cn.solvevo.translate.data.AppConfigData
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.MemberActivity
import cn.solvevo.translate.ui.activity.TranslateTextActivity
import cn.solvevo.translate.ui.activity.TranslateTextLineActivity
import cn.solvevo.translate.ui.activity.TranslateTextResultActivity
import cn.solvevo.translate.ui.view.ScrollTextView
import cn.solvevo.translate.ui.viewmodel.WelcomeViewModel
import com.microsoft.cognitiveservices.speech.ResultReason
import kotlinx.coroutines.runBlocking
import me.hgj.mvvmhelper.ext.toJsonStr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TranslateTextTest : ScreenFlowBase() {

    /** The home's text button opens the input screen. */
    private fun inputScreen(): TranslateTextActivity {
        // Only works after MainActivity is launched; follow is given the class of the activity
        // this click is expected to start.
        launch(MainActivity::class.java).requireViewById<View>(R.id.btn_translate_text).performClick()
        return follow(TranslateTextActivity::class.java)
    }

    /**
     * The input screen is not finished by this, so the same instance can be reused for a second
     * translation, as the first test does.
     */
    private fun translate(input: TranslateTextActivity, text: String): TranslateTextResultActivity {
        input.requireViewById<EditText>(R.id.et_input).setText(text)
        input.requireViewById<View>(R.id.btn_translate).performClick()
        return follow(TranslateTextResultActivity::class.java)
    }

    /**
     * Reads page 1 of the history straight from the API, bypassing the UI; runBlocking waits for
     * the deferred result. Type 1 is the text history and type 2 the photo history, as the
     * clearing test uses them.
     */
    private fun history(type: Int = 1) = runBlocking {
        TranslateApi.getUserHistoryList(mapOf("page" to 1, "type" to type).toJsonStr()).await()
    }

    @Test
    fun typedTextsTranslateAndShowTheirResults() {
        startApp()
        val input = inputScreen()
        // An empty input must hide the translate button, so an empty text cannot be sent.
        input.requireViewById<EditText>(R.id.et_input).setText("")
        assertEquals(View.GONE, input.requireViewById<View>(R.id.btn_translate).visibility)
        val first = translate(input, "hello")
        assertEquals("hello", first.requireViewById<TextView>(R.id.tv_translate_src).text.toString())
        // Only the tail is checked: the result must end with the input reversed ("hello" gives
        // "olleh"), and endsWith leaves room for anything shown before it.
        assertTrue(first.requireViewById<TextView>(R.id.tv_translate_dst).text.endsWith("olleh"))
        pass(600)
        val second = translate(input, "good day")
        assertTrue(second.requireViewById<TextView>(R.id.tv_translate_dst).text.endsWith("yad doog"))
        // History comes back newest first, so the second text leads the list.
        assertEquals(listOf("good day", "hello"), history().map { it.content })
    }

    @Test
    fun noFreeUsesLeftPromptsMembershipAndTranslatesNothing() {
        startApp()
        // Three API translations with different contents ("a0", "a1", "a2") are expected to use up
        // every free use; the check below waits for zero.
        repeat(3) {
            runBlocking { TranslateApi.getGeneralTranslate(mapOf("source" to "en", "target" to "zh", "content" to "a$it").toJsonStr()).await() }
        }
        WelcomeViewModel().getFreeCount() // the count the app reads at its next start
        // The count reaches MMKVConstant.freeCount only after getFreeCount's request, so it is
        // polled with waitUntil rather than read at once.
        assertTrue(waitUntil { MMKVConstant.freeCount == 0 })
        val input = inputScreen()
        input.requireViewById<EditText>(R.id.et_input).setText("hello")
        input.requireViewById<View>(R.id.btn_translate).performClick()
        // With no free uses left, pressing translate shows a view labelled 开通会员, and clicking it
        // must start MemberActivity.
        textView(input, "开通会员")!!.performClick()
        assertNotNull(started(MemberActivity::class.java))
        // History still holds only the three API translations, which shows the refused click sent
        // nothing to the server.
        assertEquals(3, history().size)
    }

    @Test
    fun freeCountGateLetsMembersAndUsersWithUsesGoOn() {
        // checkFreeCount gives false only for a non-member with zero uses: one use passes, and a
        // VIP config passes even at zero.
        MMKVConstant.freeCount = 0
        assertFalse(checkFreeCount(type = "Text"))
        MMKVConstant.freeCount = 1
        assertTrue(checkFreeCount(type = "Text"))
        MMKVConstant.freeCount = 0
        MMKVConstant.appConfigData = AppConfigData(isVip = true)
        assertTrue(checkFreeCount(type = "Text"))
    }

    @Test
    fun historyOpensAResultAndIsClearedOnTheServer() {
        startApp()
        val input = inputScreen()
        translate(input, "hello")
        // The history list is read only after the input is cleared and the screen resumed. Item 0
        // is then the newest entry, the "hello" just translated.
        input.requireViewById<View>(R.id.btn_input_clear).performClick()
        resume(input)
        val list = input.requireViewById<RecyclerView>(R.id.rlv_history)
        item(list, 0).performClick()
        assertEquals("hello", follow(TranslateTextResultActivity::class.java).requireViewById<TextView>(R.id.tv_translate_src).text.toString())
        // addUserFree raises the free count before the photo translation spends one use. That call
        // then adds a single type 2 history entry from a temp file holding plain text.
        runBlocking {
            TranslateApi.addUserFree().await()
            TranslateApi.getPictureTranslate(File.createTempFile("photo", ".jpg").apply { writeText("menu") }.path, "zh", "en").await()
        }
        // The clear button asks for confirmation, and clicking 删除 confirms it.
        input.requireViewById<View>(R.id.btn_clear_history).performClick()
        textView(input, "删除")!!.performClick()
        // The list is polled until it is empty, then the server's text history is checked to be
        // empty as well.
        assertTrue(waitUntil { list.adapter?.itemCount == 0 })
        assertTrue(history().isEmpty())
        // Only the text history is cleared here; the photo history stays.
        assertEquals(1, history(type = 2).size)
    }

    @Test
    fun resultScreenCopiesSharesFavouritesAndGoesBack() {
        startApp()
        val result = translate(inputScreen(), "hello")
        val dst = result.requireViewById<TextView>(R.id.tv_translate_dst).text.toString()
        val src = result.requireViewById<TextView>(R.id.tv_translate_src)
        // The source text starts collapsed at three lines; the expand button lifts the limit to
        // Int.MAX_VALUE.
        assertEquals(3, src.maxLines)
        result.requireViewById<View>(R.id.btn_expand).performClick()
        assertEquals(Int.MAX_VALUE, src.maxLines)

        result.requireViewById<View>(R.id.btn_translate_copy).performClick()
        val clipboard = result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the translated text on the clipboard, not the source.
        assertEquals(dst, clipboard.primaryClip!!.getItemAt(0).text.toString())

        result.requireViewById<View>(R.id.btn_translate_share).performClick()
        // The share intent may arrive wrapped in a chooser. Unwrapping EXTRA_INTENT lets both
        // forms be checked as ACTION_SEND carrying the translation as text.
        var share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        if (share.action == Intent.ACTION_CHOOSER) share = share.getParcelableExtra(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(dst, share.getStringExtra(Intent.EXTRA_TEXT))

        val collect = result.requireViewById<ImageView>(R.id.btn_collect)
        // Tells which icon is shown by comparing constantState, which drawables loaded from the
        // same resource share.
        val icon = { res: Int -> collect.drawable.constantState == result.getDrawable(res)!!.constantState }
        collect.performClick()
        // Collecting must both set isCollect to 1 on the newest history entry and switch the icon;
        // the second click must revert both.
        assertTrue(waitUntil { history().first().isCollect == 1 && icon(R.drawable.ic_translate_collect) })
        pass(600)
        collect.performClick()
        assertTrue(waitUntil { history().first().isCollect == 0 && icon(R.drawable.ic_translate_un_collect) })

        // The right language button must reopen the input screen with the source text and
        // showLanguage 2, and finish the result screen.
        result.requireViewById<View>(R.id.btn_language_right).performClick()
        val edit = started(TranslateTextActivity::class.java)!!
        assertEquals("hello", edit.getStringExtra("inputStr"))
        assertEquals(2, edit.getIntExtra("showLanguage", 0))
        assertTrue(result.isFinishing)
    }

    @Test
    fun resultIsSpokenOnceAtATime() {
        startApp()
        // "hello " repeated 500 times gives 3000 characters, long enough to keep the first
        // playback going while the next request is made.
        val result = translate(inputScreen(), "hello ".repeat(500))
        result.requireViewById<View>(R.id.btn_translate_play).performClick()
        assertTrue(SpeakTextHelper.isSpeaking())
        var reason: ResultReason? = null
        // A request made while speaking is refused with a toast. Its callback never runs, which
        // the null reason confirms once playback ends.
        SpeakTextHelper.speakText("hello", "en") { reason = it }
        assertTrue(toasted("正在播放中..."))
        assertTrue(waitUntil { !SpeakTextHelper.isSpeaking() })
        assertNull(reason)
        // Once nothing is playing, a request completes and reports SynthesizingAudioCompleted.
        SpeakTextHelper.speakText("hello", "en") { reason = it }
        assertTrue(waitUntil { reason != null })
        assertEquals(ResultReason.SynthesizingAudioCompleted, reason)
        // The language "auto" is refused at once: nothing starts speaking and a toast explains
        // why.
        SpeakTextHelper.speakText("hello", "auto") { reason = null }
        assertFalse(SpeakTextHelper.isSpeaking())
        assertTrue(toasted("当前语种不支持播报,请更新后重试!"))
    }

    @Test
    fun fullScreenTextScrollsUntilTheScreenCloses() {
        startApp()
        val result = translate(inputScreen(), "hello")
        result.requireViewById<View>(R.id.btn_translate_preview).performClick()
        // The preview click only records a started intent, so the test builds
        // TranslateTextLineActivity from that intent itself to drive its lifecycle.
        val controller = Robolectric.buildActivity(TranslateTextLineActivity::class.java, started(TranslateTextLineActivity::class.java)).setup()
        val text = controller.get().requireViewById<ScrollTextView>(R.id.sv_text)
        assertEquals(result.requireViewById<TextView>(R.id.tv_translate_dst).text.toString(), text.text.toString())
        // While the screen is active, the horizontal offset must change within 300 ms.
        val start = text.scrollX
        pass(300)
        assertTrue(text.scrollX != start)
        controller.get().requireViewById<View>(R.id.btn_back).performClick()
        assertTrue(controller.get().isFinishing)
        // After pause the scrolling must stop, so the offset stays fixed over the next 300 ms.
        controller.pause()
        val stopped = text.scrollX
        pass(300)
        assertEquals(stopped, text.scrollX)
        controller.stop().destroy()
    }
}
