package cn.solvevo.translate

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.net.TranslateApi
import backend.BackendServer
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import rxhttp.wrapper.param.RxHttp
import java.time.Duration

/** Starts the backend stand-in in-process, points the app at it, and follows the screens the app opens. */
abstract class AppTestBase {
    /**
     * Each test gets its own server, started in startServer and stopped in stopServer.
     */
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        // A device always has an Android id; Robolectric's starts empty.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // So does a primary external storage directory (Environment.isExternalStorageManager reads it); Robolectric's has none.
        // All-files access starts at its app op's default, as installed (Robolectric's allows every op).
        ShadowEnvironment.addExternalDir("emulated/0")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        server = BackendServer()
        // start gives the port. The trailing slash matters because request paths such as "api/..."
        // are appended to the base URL.
        RxHttp.baseUrl = "http://127.0.0.1:${server.start()}/"
    }

    /** Screens a test opened; destroyed after it, newest first, so none of them goes on reacting in the next test. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun stopServer() {
        // runCatching keeps one screen's failing teardown from skipping the rest and the server
        // stop.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /**
     * The controller is recorded before setup, so a screen whose setup throws is still torn down
     * after the test.
     */
    private fun <T : Activity> setUpAndKeep(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

    /** Runs the main looper (and its clock) until [done] holds, while background requests complete. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        // The timeout is real time. Each round moves the main looper's clock 50 ms and sleeps 20
        // ms so background threads can finish.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        // False on timeout; callers assert it.
        return false
    }

    /**
     * setClass replaces any component already on the given intent.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent()): T =
        setUpAndKeep(Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)))

    /** Pauses and resumes [screen] (one this test opened), as when a screen it started closes. */
    fun resume(screen: Activity) = opened.first { it.get() === screen }.pause().resume()

    /** Closes [screen] (one this test opened) as the system does once it has finished. */
    fun close(screen: Activity) = opened.first { it.get() === screen }.pause().stop().destroy()

    /** The next start [from] makes, whatever screen it starts, or null when it makes none in time. */
    fun started(from: Activity, timeoutMs: Long = 10_000): Intent? {
        var intent: Intent? = null
        // Each read takes the start off the queue, so a second call sees only later starts.
        waitUntil(timeoutMs) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    /** The next start of [cls] (other starts are skipped), or null. */
    fun started(cls: Class<out Activity>): Intent? {
        var found: Intent? = null
        waitUntil {
            while (found == null) {
                // Starts of other screens are consumed here and are not seen again by later calls.
                val i = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                if (i.component?.className == cls.name) found = i
            }
            found != null
        }
        return found
    }

    /** The next screen [from] starts, created the way the system would, or null when it starts none in time. */
    fun next(from: Activity, timeoutMs: Long = 10_000): Activity? {
        val started = started(from, timeoutMs) ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<Activity>
        // Built from the started intent itself, so the new screen sees its extras.
        return setUpAndKeep(Robolectric.buildActivity(cls, started))
    }

    /** The next screen of type [T] that [from] starts (the home may be started again meanwhile). */
    inline fun <reified T : Activity> nextOf(from: Activity): T = generateSequence { next(from) }.first { it is T } as T

    /** The welcome screen (agreed to if it asks) opens the home, which is given. */
    fun home(): Activity {
        val welcome = launch(WelcomeActivity::class.java)
        welcome.findViewById<View>(R.id.btn_confirm)?.performClick()
        // The test fails here when the welcome screen opens nothing.
        return next(welcome)!!
    }

    /** Logs in as a guest through the app's API and stores the session as the app does; gives the session. */
    fun loginAsGuest() = runBlocking { TranslateApi.loginAsGuest().await().sessionId }.also { MMKVConstant.appSessionid = it }

    /** [view] and all views under it, in layout order (hidden ones too). */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the Settings row (its R.id.rl_root) that holds the text [text], once [settings] shows it. */
    fun tapSettingsRow(settings: Activity, text: String) {
        var label: View? = null
        waitUntil { views(settings.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }?.also { label = it } != null }
        // Walks up the parents to the row root; it throws when the label sits in no such row.
        generateSequence(label!!) { it.parent as? View }.first { it.id == R.id.rl_root }.performClick()
    }

    /** The texts a screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides all its children's texts; blank texts are dropped as well.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
