/*
 * Drives the feedback chat that the Settings screen opens, with every request going to the
 * in-process server that AppTestBase starts. openChat logs in as a guest, stores the fetched app
 * config, launches Settings, taps the feedback row and takes the screen that row starts. send
 * waits for the greeting before typing, so input never races the chat's first load. Replies come
 * from background requests and polling, so every check waits on the texts the chat shows. pick
 * answers the album picker's result by hand, and tapSent waits for the server's copy of the sent
 * item before tapping its row.
 */
package cn.solvevo.translate

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.BrowserActivity
import cn.solvevo.translate.ui.activity.SettingActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.melretia.onlinelibrary.Entities.PhotoEntity
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity
import com.melretia.onlinelibrary.Entities.UserChatVideoEntity
import com.melretia.onlinelibrary.chatmanager.UrlContants
import com.melretia.onlinelibrary.activity.MessageChatActivity
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity
import com.melretia.onlinelibrary.activity.PlayVideoActivity
import java.io.File
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp

/** Issue 12: the feedback chat opened from Settings against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackChatTest : AppTestBase() {
    /**
     * The robot's reply to a message that matches no question. It is compared as one whole shown
     * text, so it must equal the server's reply exactly.
     */
    private val robotText = "抱歉，机器人没有理解您的问题，您可以换个说法或点击人工服务"

    /** As a guest with the app's config stored: Settings, then the feedback row. */
    private fun openChat(): MessageChatActivity {
        // The guest login comes first, so the config fetched next and stored as the app stores it
        // belongs to that session, before any screen is launched.
        loginAsGuest()
        runBlocking { MMKVConstant.appConfigData = TranslateApi.getAppConfig().await() }
        val settings = launch(SettingActivity::class.java)
        tapSettingsRow(settings, "意见反馈")
        // The cast throws ClassCastException if the feedback row starts any other screen first.
        return next(settings) as MessageChatActivity
    }

    @Test
    fun chatOpensWithTheEarlierMessages() {
        loginAsGuest()
        // The earlier message is posted straight through RxHttp, with no chat screen open.
        // execute() blocks until the reply arrives, and close() releases it.
        RxHttp.postEncryptForm("api/customer/userSendMsg").add("type", 2).add("content", "an earlier question").execute().close()
        // openChat logs in as a guest again. The assert passes only if the chat's first load lists
        // the message sent before it opened, together with the robot's answer to it.
        val chat = openChat()
        assertTrue(waitUntil { texts(chat).containsAll(listOf("an earlier question", robotText)) })
    }

    /** Once the greeting shows, types [text] and sends it. */
    private fun send(chat: MessageChatActivity, text: String) {
        // Waiting for the greeting means the chat has loaded its list before the text is typed and
        // sent.
        assertTrue(waitUntil { texts(chat).any { it.contains("how can we help") } })
        chat.requireViewById<EditText>(R.id.et_content).setText(text)
        chat.requireViewById<View>(R.id.btn_send).performClick()
    }

    @Test
    fun aFailedSendPutsTheTextBackAndSaysSo() {
        val chat = openChat()
        assertTrue(waitUntil { texts(chat).any { it.contains("how can we help") } })
        // The server is stopped only after the greeting shows. The chat is already loaded, so only
        // the send request fails.
        server.stop()
        send(chat, "are you there?")
        // The failure arrives from a background request, so the check waits until the typed text
        // is put back into the input box.
        assertTrue(waitUntil { chat.requireViewById<EditText>(R.id.et_content).text.toString() == "are you there?" })
        assertEquals("发送失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun textWithNoQuestionGetsTheRobotWhoseButtonAsksForAPerson() {
        val chat = openChat()
        send(chat, "where is my order")
        // The list is the server's page 1, so the message shown is the one the server stored.
        assertTrue(waitUntil { texts(chat).containsAll(listOf("where is my order", robotText)) })
        // tv_humen is the button on the robot's reply. Tapping it asks for a person, and the join
        // notice is then expected in the list.
        chat.requireViewById<View>(R.id.tv_humen).performClick()
        assertTrue(waitUntil { texts(chat).contains("人工客服已接入") })
    }

    @Test
    fun textSharingAWordGetsTheMatchingQuestionsAndATappedOneItsAnswer() {
        val chat = openChat()
        send(chat, "会员多少钱")
        var row: TextView? = null
        assertTrue(waitUntil {
            // The reply listing the matching questions is found by its leading text. Its questions
            // are clickable spans, so its TextView is kept for the click below.
            views(chat.window.decorView).firstOrNull { it is TextView && it.text.startsWith("如果以下没有") }?.also { row = it as TextView } != null
        })
        val text = row!!.text as Spanned
        // The questions are numbered from 1 and separated by \r\n\n. This assert depends on that
        // exact layout.
        assertTrue(text.endsWith("1.如何开通会员？\r\n\n2.开通会员后可以退款吗？"))
        // Calling onClick on the first span does what a tap on that question does. It asks the
        // question, and its answer is expected in the list.
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(row!!)
        assertTrue(waitUntil { texts(chat).contains("在“我的”页面点击开通会员，选择套餐并完成支付即可。") })
    }

    @Test
    fun aPersonAnswersAndThePollingGoesOnWhileServed() {
        val chat = openChat()
        send(chat, "人工服务")
        assertTrue(waitUntil { texts(chat).containsAll(listOf("人工客服已接入", "您好，我是人工客服，请问有什么可以帮您？")) })
        // Sent past the chat, so only the 10 s poll can bring the answer; it would stop 2 s after a poll without a person.
        RxHttp.postEncryptForm("api/customer/userSendMsg").add("type", 2).add("content", "still there?").execute().close()
        // The 30 s limit leaves room for at least one 10 s poll after the message was posted, plus
        // the request time.
        assertTrue(waitUntil(30_000) { texts(chat).contains("人工客服已收到：still there?") })
    }

    /** Picks [file] through the chat's select dialog: [button] chooses photos or a video. */
    private fun pick(chat: MessageChatActivity, button: Int, file: File, mime: String) {
        chat.requireViewById<View>(R.id.iv_select).performClick()
        // The select dialog is the latest dialog. The given button id picks photos or video in it.
        ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        // The picker ignores a tap within 600 ms of the last one it saw (kept statically); the test clock restarts near 0.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600)
        views(chat.window.decorView).first { it is TextView && it.text.toString() == "确定" }.performClick() // the storage explanation, then the album
        // Earlier starts for result are consumed and skipped. Request code 188 is the one the
        // album picker's start is matched by.
        val picker = generateSequence { shadowOf(chat).nextStartedActivityForResult }.first { it.requestCode == 188 }
        // The LocalMedia is built by hand with path, realPath, MIME type and size taken from the
        // file, standing in for what the picker would return.
        val media = LocalMedia().apply { path = file.path; realPath = file.path; mimeType = mime; size = file.length() }
        // The result goes back to the picker's start intent under the extra_result_media key, as a
        // one-item list.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(media)))
    }

    /** Waits for the sent item of [type] that the server's list brings, and taps its row. */
    private fun <T : Any> tapSent(chat: MessageChatActivity, type: Class<T>, path: (T) -> String?): T {
        val list = chat.requireViewById<RecyclerView>(R.id.rlv_chat_list)
        val adapter = list.adapter as BaseBinderAdapter
        var sent: T? = null
        // Only an item whose path starts with the local server's address counts. That skips any
        // local copy shown before the server's list arrives.
        assertTrue(waitUntil { sent = adapter.data.filterIsInstance(type).firstOrNull { path(it)!!.startsWith("http://127.0.0.1") }; sent != null })
        val at = adapter.data.indexOf<Any>(sent!!)
        list.scrollToPosition(at)
        // Running the looper for 500 ms after scrolling lets the RecyclerView lay out the row.
        // Without it, findViewHolderForAdapterPosition can give null.
        waitUntil(500) { false }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        return sent!!
    }

    @Test
    fun photoFromTheAlbumIsSentShownAndPreviewed() {
        val chat = openChat()
        assertTrue(waitUntil { texts(chat).any { it.contains("how can we help") } })
        // 64 bytes counting 0 to 63 make a small nonempty file to upload as the photo.
        pick(chat, R.id.photograph, File(chat.cacheDir, "pick.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }, "image/jpeg")
        val sent = tapSent(chat, UserChatPhotoEntity::class.java) { it.path }
        val preview = next(chat) as PhotoPreviewForOnlineActivity
        // The preview receives a list under photos, and its first entry must carry the same server
        // path as the tapped item.
        assertEquals(sent.path, ((preview.intent.getSerializableExtra("photos") as List<*>)[0] as PhotoEntity).path)
        // The server acknowledges the upload in the chat with a reply naming the photo count.
        assertTrue(waitUntil { texts(chat).contains("Received 1 photo(s)") })
    }

    @Test
    fun videoFromTheAlbumIsSentAndPlays() {
        val chat = openChat()
        assertTrue(waitUntil { texts(chat).any { it.contains("how can we help") } })
        pick(chat, R.id.album_select, File(chat.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }, "video/mp4")
        val sent = tapSent(chat, UserChatVideoEntity::class.java) { it.path }
        // The player is started with the tapped video's server path as its path extra.
        assertEquals(sent.path, (next(chat) as PlayVideoActivity).intent.getStringExtra("path"))
    }

    @Test
    fun greetingCopiesThePhoneAndItsWeChatLinkOpensInTheBrowser() {
        val chat = openChat()
        var link: View? = null
        // The WeChat link is waited for because the greeting holding it arrives from the server
        // after the chat opens.
        assertTrue(waitUntil { chat.window.decorView.findViewById<View>(R.id.tv_wechat_copy)?.also { link = it } != null })
        chat.window.decorView.findViewById<View>(R.id.tv_phone_copy)!!.performClick()
        // A guest has no phone number, so the greeting carries "-".
        assertEquals("-", chat.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        link!!.performClick()
        // The browser gets UrlContants.zing as its url extra.
        assertEquals(UrlContants.zing, (next(chat) as BrowserActivity).intent.getStringExtra("url"))
    }
}
