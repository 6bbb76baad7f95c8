/*
 * Checks the first-launch agreement on WelcomeActivity. Agreeing clears MMKVConstant.isFirstApp,
 * stores a non-empty appAdrid and moves on to MainActivity. Exiting instead finishes the screen
 * and leaves the first-launch flag set.
 */
package cn.solvevo.translate

import android.widget.TextView
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest : AppTestBase() {

    @Test
    fun agreeingStoresTheFirstLaunchAndGoesOn() {
        val welcome = launch(WelcomeActivity::class.java)
        val agree = welcome.findViewById<TextView>(R.id.btn_confirm)!!
        assertTrue(texts(welcome).any { it.contains("《用户协议》") })
        agree.performClick()
        assertFalse(MMKVConstant.isFirstApp)
        assertTrue(MMKVConstant.appAdrid.isNotEmpty())
        assertEquals(MainActivity::class.java, next(welcome)?.javaClass)

        // A second launch must no longer show the agree button, because the first launch is
        // already recorded.
        val again = launch(WelcomeActivity::class.java)
        assertEquals(null, again.findViewById<TextView>(R.id.btn_confirm))
    }

    @Test
    fun disagreeingLeavesTheApp() {
        val welcome = launch(WelcomeActivity::class.java)
        welcome.findViewById<TextView>(R.id.btn_exit)!!.performClick()
        assertTrue(welcome.isFinishing)
        assertTrue(MMKVConstant.isFirstApp)
    }
}
