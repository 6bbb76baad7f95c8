package cn.solvevo.translate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.MobileLoginActivity
import cn.solvevo.translate.ui.activity.WelcomeActivity
import org.junit.Before
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Screen flows as a new user meets them; the screens they open are closed after each test by [AppTestBase]. */
abstract class ScreenFlowBase : AppTestBase() {
    /** The key-value store stand-in keeps the first test's store for the whole run: each test starts as a new user. */
    @Before
    fun newUser() {
        // commit writes synchronously, so the clear is done before the test's first read.
        MMKVConstant.kv.edit().clear().commit()
    }

    /**
     * Launches the screen the last step started; fails if none was started.
     */
    fun <T : Activity> follow(cls: Class<T>): T = launch(cls, started(cls)!!)

    /** A new user's start: agree on the welcome screen; the guest session and config are stored and [next] opens. */
    fun startApp(next: Class<out Activity> = MainActivity::class.java): Intent {
        // Agreeing stores the guest session and config, which the next lines check.
        launch(WelcomeActivity::class.java).findViewById<View>(R.id.btn_confirm)!!.performClick()
        val intent = started(next)
        assertNotNull(MMKVConstant.appConfigData)
        return intent!!
    }

    /** Phone login with the code the server sent. */
    fun phoneLogin(mobile: String = "13800000000") {
        val screen = launch(MobileLoginActivity::class.java)
        screen.mBind.etInputNumber.setText(mobile)
        screen.mBind.btnSmsCode.performClick()
        // The code is read only once the server has issued it.
        waitUntil { server.verifyCode(mobile) != null }
        screen.mBind.etInputCode.setText(server.verifyCode(mobile))
        screen.mBind.checkBox.isChecked = true
        screen.mBind.btnMobileLogin.performClick()
        // isGuest 0 means the phone account has replaced the guest one.
        waitUntil { MMKVConstant.appUserData?.user?.isGuest == 0 }
    }

    /** Lets [ms] of the app's clock pass (a no-repeat button takes a second click only after 500 ms). */
    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun item(list: RecyclerView, position: Int): View {
        // Holders exist only after layout, so this waits for the row.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The shown view of [screen] (popups included) whose text is [text]. */
    fun textView(screen: Activity, text: String): TextView? = find(screen.window.decorView, text)

    private fun find(v: View, text: String): TextView? = when {
        // A hidden view hides its whole subtree.
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        // Children are searched last to first, so the view drawn on top, such as a popup, wins.
        v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Whether a toast with [text] shows (the app's toasts are posted to the main thread). */
    @Suppress("DEPRECATION")
    fun toasted(text: String) = waitUntil(3_000) {
        // A toast with a custom view has no text of its own, so the texts in its view are searched
        // too.
        ShadowToast.getTextOfLatestToast() == text || ShadowToast.getLatestToast()?.view?.let { text in texts(it) } == true
    }

    /**
     * Matches part of any shown text, waiting up to 5 s.
     */
    fun shows(screen: Activity, part: String) = waitUntil(5_000) { texts(screen).any { part in it } }
}
