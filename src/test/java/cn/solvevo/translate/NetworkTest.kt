/*
 * Checks how server replies become results: a success reply is parsed into its data class, and a
 * page reply reports whether it is a refresh and whether more pages follow. Failures reach a
 * screen model's errorChange with the request path as their requestCode. The success and paging
 * tests log in as a guest first. The failure tests read the status that WelcomeViewModel posts,
 * either without logging in or with the server stopped.
 */
package cn.solvevo.translate

import app.net.TranslateApi
import cn.solvevo.translate.ui.viewmodel.WelcomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reply rules every request rests on, through TranslateApi, the app's parsers and the request DSL. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest : AppTestBase() {

    @Test
    fun successReplyIsParsedIntoTheDataClass() {
        loginAsGuest()
        assertTrue(runBlocking { TranslateApi.getAppConfig().await() }.isLoggedIn)
    }

    @Test
    fun pageReplyPages() = runBlocking {
        loginAsGuest()
        // 21 favourites are one more than the page size of 20 asserted below, so page 2 holds
        // exactly one item and reports no more.
        repeat(21) { TranslateApi.addUserCollect("""{"source":"en","target":"zh","content":"w$it","transResult":"r$it"}""").await() }
        val first = TranslateApi.getUserCollectList(1).await()
        assertTrue(first.isRefresh() && first.hasMore())
        assertEquals(20, first.encryptData.size)
        val second = TranslateApi.getUserCollectList(2).await()
        assertFalse(second.isRefresh() || second.hasMore())
        assertEquals(1, second.encryptData.size)
    }

    /**
     * Blocks until errorChange holds a status; if the wait ends without one, the !! throws.
     */
    private fun freeCountFailure(): request.LoadStatus {
        val model = WelcomeViewModel()
        model.getFreeCount()
        waitUntil { model.errorChange.value != null }
        return model.errorChange.value!!
    }

    @Test
    fun nonZeroCodeReachesTheScreenWithItsRequestCode() {
        // No guest login has been made, so the server's non-zero code 401 and its message reach
        // the screen as strings.
        val status = freeCountFailure()
        assertEquals("api/user/getUserFreeCount", status.requestCode)
        assertEquals("401", status.errorCode)
        assertEquals("not logged in", status.errorMessage)
    }

    @Test
    fun stoppedServerFailsTheSameWay() {
        server.stop()
        val status = freeCountFailure()
        assertEquals("api/user/getUserFreeCount", status.requestCode)
        // With the server stopped no reply arrives, yet the same requestCode comes through, here
        // with errorCode -1.
        assertEquals("-1", status.errorCode)
    }
}
