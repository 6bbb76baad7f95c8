package cn.solvevo.translate

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp
import java.time.Duration

/** Starts the backend stand-in in-process, points the app at it, and follows the screens the app opens. */
abstract class AppTestBase {
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        // A device always has an Android id; Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        server = BackendServer()
        RxHttp.baseUrl = "http://127.0.0.1:${server.start()}/"
    }

    /** Screens a test opened; destroyed after it, so none of them goes on reacting in the next test. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun stopServer() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { opened += it }.setup().get()

    /** Runs the main looper (and its clock) until [done] holds, while background requests complete. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent()): T =
        open(Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)))

    /** The next screen [from] starts, created the way the system would, or null when it starts none in time. */
    fun next(from: Activity, timeoutMs: Long = 10_000): Activity? {
        var intent: Intent? = null
        waitUntil(timeoutMs) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        val started = intent ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<Activity>
        return open(Robolectric.buildActivity(cls, started))
    }

    /** The texts a screen shows, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)
}
