/*
 * Checks the welcome screen on a later launch, with the first-run flag cleared. A stored guest
 * session leads home and stays the same. A stopped server is retried three times, and then a toast
 * is shown.
 */
package cn.solvevo.translate

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartupTest : AppTestBase() {

    private fun laterLaunch(): WelcomeActivity {
        MMKVConstant.isFirstApp = false
        return launch(WelcomeActivity::class.java)
    }

    @Test
    fun laterLaunchReachesHomeLoggedIn() {
        val session = loginAsGuest()
        assertEquals(MainActivity::class.java, next(laterLaunch())?.javaClass)
        assertEquals(session, MMKVConstant.appSessionid)
    }

    @Test
    fun serverDownRetriesThreeTimesThenToasts() {
        server.stop()
        val welcome = laterLaunch()
        // Once three retries and a toast have happened, two more seconds pass and the count must
        // still be 3, so no fourth retry follows.
        assertTrue(waitUntil { welcome.mViewModel.retryCount == 3 && ShadowToast.shownToastCount() > 0 })
        waitUntil(2_000) { false }
        assertEquals(3, welcome.mViewModel.retryCount)
    }
}
