package cn.solvevo.translate

import android.app.Activity
import android.widget.TextView
import cn.solvevo.translate.ui.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * README's start command: runs the app from its launcher as a new user would, against the backend stand-in,
 * printing each screen it reaches and the text it shows. -Dstart.agree=false presses Disagree instead of Agree.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTestBase() {

    private fun show(screen: Activity) =
        println("\n== ${screen.javaClass.simpleName}\n" + texts(screen).joinToString("\n") { "   $it" })

    @Test
    fun start() {
        var screen: Activity? = launch(WelcomeActivity::class.java)
        show(screen!!)
        // Any value but "false", including none, presses Agree.
        val answer = if (System.getProperty("start.agree") == "false") R.id.btn_exit else R.id.btn_confirm
        // When the welcome screen shows no such button, nothing is pressed.
        screen.findViewById<TextView>(answer)?.let {
            println("-> pressing \"${it.text}\"")
            it.performClick()
            if (screen!!.isFinishing) println("\n== the app closed")
        }
        // At most four more screens are followed; it stops early once a screen starts none within
        // the timeout.
        repeat(4) {
            screen = screen?.let { next(it) } ?: return
            show(screen!!)
        }
    }
}
