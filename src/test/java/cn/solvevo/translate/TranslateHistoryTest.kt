/*
 * Covers the history and favourites screens for a new user whose text and photo translations are
 * made beforehand through TranslateApi, each after adding one free use. Lists are found by the
 * rlv_list id. In history, each tab's list is reached through its fragment, which exists only once
 * that tab has been opened; the favourites screen has a single list. history(type) and collects()
 * read server state back, so the tests can check that taps on rows reach the server.
 */
package cn.solvevo.translate

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.TranslateApi
import cn.solvevo.translate.data.models.CollectModel
import cn.solvevo.translate.data.models.TranslateTextModel
import com.drake.brv.BindingAdapter
import cn.solvevo.translate.ui.activity.CollectListActivity
import cn.solvevo.translate.ui.activity.TranslateHistoryActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoResultActivity
import cn.solvevo.translate.ui.activity.TranslateTextResultActivity
import cn.solvevo.translate.ui.fragment.history.PhotoHistoryFragment
import cn.solvevo.translate.ui.fragment.history.TextHistoryFragment
import com.flyco.tablayout.CommonTabLayout
import kotlinx.coroutines.runBlocking
import me.hgj.mvvmhelper.ext.toJsonStr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TranslateHistoryTest : AppTestBase() {

    /** A new user who has made [texts] text translations ("t0", ...) and [photos] photo translations. */
    private fun user(texts: Int, photos: Int = 0): Activity {
        val main = home()
        runBlocking {
            repeat(texts) {
                TranslateApi.addUserFree().await()
                // Contents run t0, t1, and so on, so the tests can find rows by their text.
                TranslateApi.getGeneralTranslate(mapOf("source" to "zh", "target" to "en", "content" to "t$it").toJsonStr()).await()
            }
            // The photo file holds only the text menu, which comes back later as the photo's
            // source summary.
            val image = File.createTempFile("photo", ".jpg").apply { writeText("menu") }
            repeat(photos) {
                TranslateApi.addUserFree().await()
                TranslateApi.getPictureTranslate(image.path, "zh", "en").await()
            }
        }
        return main
    }

    /** The lists a screen shows, in layout order (the history's tabs: text, then photo once opened). */
    private fun lists(a: Activity) = views(a.window.decorView).filter { it.id == R.id.rlv_list }.map { it as RecyclerView }

    /**
     * Gives -1 when the screen has no list or more than one, so a wait on a count cannot pass by
     * accident.
     */
    private fun count(a: Activity) = lists(a).singleOrNull()?.adapter?.itemCount ?: -1

    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun history(type: Int) = runBlocking {
        TranslateApi.getUserHistoryPage(mapOf("page" to 1, "type" to type).toJsonStr()).await().encryptData
    }

    private fun collects() = runBlocking { TranslateApi.getUserCollectList(1).await().encryptData }

    private fun openHistory(from: Activity): TranslateHistoryActivity {
        TranslateHistoryActivity.starter.start(from)
        return nextOf(from)
    }

    private fun showPhotoTab(h: TranslateHistoryActivity) {
        var tab: View = h.requireViewById<CommonTabLayout>(R.id.tab_layout).getTitleView(1)
        // The title view may have no click listener itself, so the loop climbs its parents until
        // one has a listener.
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
    }

    /** The list of the history tab [tab] shows (0 text, 1 photo), once that tab has been opened. */
    private fun tab(h: TranslateHistoryActivity, tab: Int) = h.supportFragmentManager.fragments
        .firstOrNull { it.javaClass == listOf(TextHistoryFragment::class.java, PhotoHistoryFragment::class.java)[tab] }
        ?.view?.requireViewById<RecyclerView>(R.id.rlv_list)

    /**
     * -1 stands for a tab that has not been opened yet.
     */
    private fun count(h: TranslateHistoryActivity, t: Int) = tab(h, t)?.adapter?.itemCount ?: -1

    @Test
    fun historyShowsTextAndPhotoTabsAndOpensTheirResults() {
        val h = openHistory(user(texts = 3, photos = 2))
        assertTrue(waitUntil { count(h, 0) == 3 })
        assertTrue(texts(h).containsAll(listOf("t0", "t1", "t2")))
        row(tab(h, 0)!!, 0).performClick()
        // Row 0 is the newest text, t2, which is passed to the result screen as the data extra.
        assertEquals("t2", started(TranslateTextResultActivity::class.java)!!.getParcelableExtra<TranslateTextModel>("data")!!.content)
        showPhotoTab(h)
        assertTrue(waitUntil { count(h, 1) == 2 })
        row(tab(h, 1)!!, 0).requireViewById<View>(R.id.iv_image).performClick()
        val photo = started(TranslatePhotoResultActivity::class.java)!!
        // The photo row opens the photo result with the file's text as its source summary.
        assertEquals("menu", photo.getParcelableExtra<TranslateTextModel>("data")!!.photoData!!.summarySrc)
    }

    @Test
    fun loadMoreBringsTheRestOfTheHistory() {
        val h = openHistory(user(texts = 21))
        assertTrue(waitUntil { count(h, 0) >= 20 })
        // Scrolling to the last row on each poll asks for the next page. 21 texts fill page one
        // with 20 and leave t0, the oldest, for page two.
        assertTrue(waitUntil { tab(h, 0)!!.scrollToPosition(count(h, 0) - 1); count(h, 0) == 21 })
        assertTrue("t0" in texts(tab(h, 0)!!))
    }

    @Test
    fun textRowFavouriteTogglesAndAppearsInTheFavourites() {
        val main = user(texts = 1)
        val h = openHistory(main)
        assertTrue(waitUntil { count(h, 0) == 1 })
        row(tab(h, 0)!!, 0).requireViewById<View>(R.id.btn_collect).performClick()
        // A favourite set from history shows up both in the server's favourites list and as
        // isCollect 1 on the history record read back with type 1.
        assertTrue(waitUntil { collects().size == 1 && history(1)[0].isCollect == 1 })
        CollectListActivity.start(h)
        val favourites = nextOf<CollectListActivity>(h)
        assertTrue(waitUntil { count(favourites) == 1 })
        assertTrue("t0" in texts(favourites))
        // 600 ms clears the no-repeat window before the same button is tapped again to undo the
        // favourite.
        waitUntil(600) { false }
        row(tab(h, 0)!!, 0).requireViewById<View>(R.id.btn_collect).performClick()
        assertTrue(waitUntil { collects().isEmpty() && history(1)[0].isCollect == 0 })
    }

    @Test
    fun clearAllEmptiesBothTabsAndTheServer() {
        val h = openHistory(user(texts = 1, photos = 1))
        showPhotoTab(h)
        assertTrue(waitUntil { count(h, 0) == 1 && count(h, 1) == 1 })
        h.mTitleView.rightView.performClick()
        h.window.decorView.requireViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(waitUntil { count(h, 0) == 0 && count(h, 1) == 0 })
        // After the clear, the server's history read with type 0 is empty as well.
        assertTrue(history(0).isEmpty())
    }

    @Test
    fun favouritesPageOpenTheirOwnResultAndDelete() {
        val main = user(texts = 21)
        runBlocking {
            (history(1) + TranslateApi.getUserHistoryPage(mapOf("page" to 2, "type" to 1).toJsonStr()).await().encryptData).forEach {
                TranslateApi.addUserCollect(mapOf("source" to it.source, "target" to it.target, "content" to it.content,
                    "transResult" to it.transResult, "userHistoryId" to it.id).toJsonStr()).await()
            }
        }
        CollectListActivity.start(main)
        val favourites = nextOf<CollectListActivity>(main)
        val list = lists(favourites).single()
        assertTrue(waitUntil { count(favourites) >= 20 })
        assertTrue(waitUntil { list.scrollToPosition(count(favourites) - 1); count(favourites) == 21 })
        list.scrollToPosition(0)
        // Scrolled back to the top and given 200 ms, so row 0 is laid out again before it is
        // clicked.
        waitUntil(200) { false }
        row(list, 0).performClick()
        val opened = nextOf<TranslateTextResultActivity>(favourites)
        val first = collects()[0]
        // The opened result shows the pair as 中文 and 英语, along with the first favourite's source
        // text and translation.
        assertEquals(listOf("中文", "英语", first.content, first.transResult), listOf(R.id.btn_language_left, R.id.btn_language_right,
            R.id.tv_translate_src, R.id.tv_translate_dst).map { opened.requireViewById<TextView>(it).text.toString() })
        // In the favourites list, the favourite button deletes the entry: 21 rows drop to 20, and
        // its id leaves the server.
        row(list, 0).requireViewById<View>(R.id.btn_collect).performClick()
        assertTrue(waitUntil { count(favourites) == 20 })
        assertTrue(collects().none { it.id == first.id })
        // Two deletes tapped before either answers each remove their own row.
        val tapped = collects().take(2).map { it.id }
        row(list, 0).requireViewById<View>(R.id.btn_collect).performClick()
        row(list, 1).requireViewById<View>(R.id.btn_collect).performClick()
        Thread.sleep(1_000) // both answers wait for the screen, which handles them one after the other before it lays out again
        // 20 − 2 = 18 rows remain, and neither of the two tapped ids is among them.
        assertTrue(waitUntil { count(favourites) == 18 })
        assertTrue((list.adapter as BindingAdapter).models!!.none { (it as CollectModel).id in tapped })
    }
}
