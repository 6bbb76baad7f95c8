package cn.solvevo.translate

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.SettingActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.melretia.onlinelibrary.Entities.PhotoEntity
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity
import com.melretia.onlinelibrary.activity.MessageChatActivity
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity
import java.io.File
import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.wrapper.param.RxHttp

/** Issue 12: the feedback chat opened from Settings against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackChatTest : AppTestBase() {

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** As a guest with the app's config stored: Settings, then the feedback row. */
    private fun openChat(): MessageChatActivity {
        runBlocking {
            MMKVConstant.appSessionid = TranslateApi.loginAsGuest().await().sessionId
            MMKVConstant.appConfigData = TranslateApi.getAppConfig().await()
        }
        val settings = launch(SettingActivity::class.java)
        var row: View? = null
        waitUntil { find(settings.window.decorView, "意见反馈")?.also { row = it } != null }
        while (row!!.id != R.id.rl_root) row = row!!.parent as View
        row!!.performClick()
        return next(settings) as MessageChatActivity
    }

    @Test
    fun chatOpensWithTheEarlierMessages() {
        runBlocking { MMKVConstant.appSessionid = TranslateApi.loginAsGuest().await().sessionId }
        RxHttp.postEncryptForm("api/customer/userSendMsg").add("type", 2).add("content", "an earlier question").execute().close()
        val chat = openChat()
        assertTrue(waitUntil { texts(chat).containsAll(listOf("an earlier question", "Received: an earlier question")) })
    }

    @Test
    fun sentTextShowsWithItsAnswer() {
        val chat = openChat()
        assertTrue(waitUntil { texts(chat).any { it.contains("how can we help") } })
        chat.requireViewById<EditText>(R.id.et_content).setText("where is my order")
        chat.requireViewById<View>(R.id.btn_send).performClick()
        // The list is the server's page 1, so the message shown is the one the server stored.
        assertTrue(waitUntil { texts(chat).containsAll(listOf("where is my order", "Received: where is my order")) })
    }

    @Test
    fun photoFromTheAlbumIsSentShownAndPreviewed() {
        val chat = openChat()
        val list = chat.requireViewById<RecyclerView>(R.id.rlv_chat_list)
        val adapter = list.adapter as BaseBinderAdapter
        assertTrue(waitUntil { adapter.data.isNotEmpty() })
        chat.requireViewById<View>(R.id.iv_select).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.album_select)!!.performClick()
        // The picker ignores a tap within 600 ms of the last one it saw (kept statically); the test clock restarts near 0.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600)
        find(chat.window.decorView, "确定")!!.performClick() // the storage explanation, then the album
        val picker = generateSequence { shadowOf(chat).nextStartedActivityForResult }.first { it.requestCode == 188 }
        val photo = File(chat.cacheDir, "pick.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg"; size = photo.length() }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_media", arrayListOf(media)))

        var sent: UserChatPhotoEntity? = null
        assertTrue(waitUntil { sent = adapter.data.filterIsInstance<UserChatPhotoEntity>().firstOrNull { it.time != "local" }; sent != null })
        assertTrue(sent!!.path!!.startsWith("http://127.0.0.1"))
        assertTrue(waitUntil { texts(chat).contains("Received 1 photo(s)") })
        val at = adapter.data.indexOf<Any>(sent!!)
        list.scrollToPosition(at)
        waitUntil(500) { false }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val preview = next(chat) as PhotoPreviewForOnlineActivity
        assertEquals(sent!!.path, ((preview.intent.getSerializableExtra("photos") as List<*>)[0] as PhotoEntity).path)
    }
}
