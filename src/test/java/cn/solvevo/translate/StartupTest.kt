package cn.solvevo.translate

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import app.net.TranslateApi
import cn.solvevo.translate.app.core.constant.MMKVConstant
import kotlinx.coroutines.runBlocking
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.ScreenTranslationActivity
import cn.solvevo.translate.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartupTest : AppTestBase() {

    private fun laterLaunch(intent: Intent = Intent()): WelcomeActivity {
        MMKVConstant.isFirstApp = false
        return launch(WelcomeActivity::class.java, intent)
    }

    @Test
    fun laterLaunchReachesHomeLoggedIn() {
        val session = runBlocking { TranslateApi.loginAsGuest().await().sessionId }
        MMKVConstant.appSessionid = session
        assertEquals(MainActivity::class.java, next(laterLaunch())?.javaClass)
        assertEquals(session, MMKVConstant.appSessionid)
    }

    @Test
    fun sharedImageOpensScreenTranslation() {
        val image = File.createTempFile("shot", ".png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image))
        val main = next(laterLaunch(share))!!
        assertEquals(MainActivity::class.java, main.javaClass)
        val screen = next(main)!!
        assertEquals(ScreenTranslationActivity::class.java, screen.javaClass)
        val shown = screen.findViewById<ImageView>(R.id.iv_image)!!
        assertTrue(waitUntil { shown.drawable != null })
    }

    @Test
    fun serverDownRetriesThreeTimesThenToasts() {
        server.stop()
        val welcome = laterLaunch()
        assertTrue(waitUntil { welcome.mViewModel.retryCount == 3 && ShadowToast.shownToastCount() > 0 })
        waitUntil(2_000) { false }
        assertEquals(3, welcome.mViewModel.retryCount)
    }
}
