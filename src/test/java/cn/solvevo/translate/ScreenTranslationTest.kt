/*
 * Follows a screenshot shared into the app. A PNG sent with ACTION_SEND to the welcome screen
 * reaches the home screen as an intent with a url extra. That intent opens the screen translation
 * view, whose translate button leads to a photo result. The test then checks that settings lists
 * the screenshot tutorial and that tapping its row opens the tutorial screen.
 */
package cn.solvevo.translate

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.ScreenTranslationActivity
import cn.solvevo.translate.ui.activity.ScreenTranslationTutorialActivity
import cn.solvevo.translate.ui.activity.SettingActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoResultActivity
import cn.solvevo.translate.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenTranslationTest : ScreenFlowBase() {

    @Test
    fun aSharedScreenshotTranslatesAndItsTutorialOpensFromSettings() {
        // startApp runs first, so the new user has agreed and has a stored config before the share
        // arrives.
        startApp()
        val shot = File(RuntimeEnvironment.getApplication().cacheDir, "screenshot.png")
        // A 72×128 solid green PNG in the cache directory is the shared screenshot.
        Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            .compress(Bitmap.CompressFormat.PNG, 100, shot.outputStream())
        launch(WelcomeActivity::class.java, Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shot)))
        // The start-up's welcome screen, finished but not destroyed here, also goes on to the home screen.
        launch(MainActivity::class.java, generateSequence { started(MainActivity::class.java) }.first { it.hasExtra("url") })
        val screen = follow(ScreenTranslationActivity::class.java)
        assertTrue(waitUntil { screen.mBind.image.drawable != null })
        screen.mBind.translateButton.performClick()
        val result = follow(TranslatePhotoResultActivity::class.java)
        // A shared screenshot gives a type 2 result like a camera shot, but the take-another
        // button is gone.
        assertEquals(2, result.mViewModel.mData.type)
        assertEquals(View.GONE, result.mBind.btnTranslateTake.visibility)

        val settings = launch(SettingActivity::class.java)
        assertTrue(shows(settings, "截屏翻译教程"))
        tapSettingsRow(settings, "截屏翻译教程")
        follow(ScreenTranslationTutorialActivity::class.java)
    }
}
