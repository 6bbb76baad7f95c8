/*
 * Exercises the home screen reached through the welcome screen: the recent translations, the
 * screens its buttons start, the language picker in text and audio modes, leaving by back, and the
 * coupon offer. Most checks read only the intent a click starts, through opens or started, and
 * build no further screen. Only the text translation screen is set up through next, because text
 * is typed into it. The language test reads and writes the pairs stored in MMKVConstant, so one
 * mode's pick can be checked against the others.
 */
package cn.solvevo.translate

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.ui.activity.SettingActivity
import cn.solvevo.translate.ui.activity.TranslateAudioActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoActivity
import cn.solvevo.translate.ui.activity.TranslateTextActivity
import cn.solvevo.translate.ui.activity.TranslateTextResultActivity
import cn.solvevo.translate.ui.view.LanguageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The qualifiers give every test here the same 400 by 900 dp screen, so layouts and the side bar
 * measure the same on each run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class MainActivityTest : AppTestBase() {

    /**
     * Clicks [button], then gives the class name of the screen [from] starts, or null when none
     * starts in time.
     */
    private fun opens(from: Activity, button: Int) =
        from.requireViewById<View>(button).performClick().let { started(from)?.component?.className }

    /** The language rows of the dialog that [side] opens. */
    private fun rows(activity: Activity, side: View): List<View> {
        side.performClick()
        val rows = { views(activity.window.decorView).filter { it.id == R.id.rl_item_language } }
        // The dialog's rows appear on a later looper turn. The lambda queries the window again
        // each time, both while waiting and for the result.
        waitUntil { rows().isNotEmpty() }
        return rows()
    }

    /**
     * Clicks the row whose only shown text is [name]. It throws NoSuchElementException when no row
     * matches.
     */
    private fun List<View>.pick(name: String) = first { texts(it) == listOf(name) }.performClick()

    @Test
    fun homeShowsRecentTranslationsAndOpensEachScreen() {
        val main = home()
        assertTrue(waitUntil { "Click on Photo Translation to easily translate images" in texts(main) })
        assertTrue(main.getString(R.string.app_name) in texts(main))

        main.requireViewById<View>(R.id.btn_translate_text).performClick()
        val text = next(main) as TranslateTextActivity
        text.requireViewById<EditText>(R.id.et_input).setText("hello")
        // Only the start of the result screen is checked. That screen is never created.
        assertEquals(TranslateTextResultActivity::class.java.name, opens(text, R.id.btn_translate))

        // Pausing and resuming home, as when the text screen closes, is what makes it show the new
        // history entry.
        resume(main)
        assertTrue(waitUntil { "hello" in texts(main) })
        // Child 0 is the top row of the history list, expected here to be the "hello" translation
        // just made.
        val row = main.requireViewById<RecyclerView>(R.id.rlv_history).getChildAt(0)
        row.requireViewById<View>(R.id.btn_translate_src_copy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text.toString())
        row.performClick()
        // Tapping the row starts a screen that carries the translation as a TranslateTextModel
        // under the data extra.
        assertEquals("hello", started(main)!!.getParcelableExtra<TranslateTextModel>("data")!!.content)

        // Camera and audio permissions are granted first, so the photo and audio buttons start
        // their screens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        assertEquals(TranslatePhotoActivity::class.java.name, opens(main, R.id.btn_translate_photo))
        assertEquals(TranslateAudioActivity::class.java.name, opens(main, R.id.btn_translate_audio))
        assertEquals(SettingActivity::class.java.name, opens(main, R.id.btn_setting))
    }

    @Test
    fun pickedLanguagesAreStoredAndShownPerMode() {
        MMKVConstant.languageType = null // the welcome screen then stores the default pairs again
        val main = home()
        val view = main.requireViewById<LanguageView>(R.id.language_view)
        val left = view.requireViewById<TextView>(R.id.btn_language_left)
        val right = view.requireViewById<TextView>(R.id.btn_language_right)
        rows(main, right)
        val current = { views(main.window.decorView).filter { it.id == R.id.rl_item_language } }
        val shown = { current().flatMap { texts(it) } }
        // With the list freshly open, the Vietnamese row is not among the rows shown.
        assertFalse("越南语" in shown())
        // The side bar's letters (常用, A..Z without E and R) go by the names' pinyin initials.
        val bar = views(main.window.decorView).first { it.id == R.id.side_bar }
        // The bar is split into 25 equal slices, one per letter. A touch at slice n lands at its
        // middle, y = height × (n + 0.5) / 25, so 23 falls at 23.5/25 of the height. Idling the
        // looper applies the scroll.
        val touch = { item: Int ->
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, bar.height * (item + 0.5f) / 25, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(23) // Y: 意大利语, 越南语
        assertTrue("越南语" in shown() && "中文" !in shown())
        touch(0)
        // Slice 0 is the common group, which scrolls back to the Chinese row.
        assertTrue("中文" in shown())
        current().pick("日语")
        rows(main, left).pick("英语")
        view.requireViewById<View>(R.id.btn_language_switch).performClick()
        // After picking 日语 on the right and 英语 on the left, the switch swaps the two sides.
        assertEquals(listOf("日语", "英语"), listOf(left.text.toString(), right.text.toString()))
        // The stored right-hand text language follows the swap.
        assertEquals("英语", MMKVConstant.rightTextLanguageData!!.name)

        // The audio mode lists only the audio languages and keeps its own pair.
        val audio = LanguageView(main).apply { initView(3) }
        // Adding it under the content view puts it in the window that views() searches, which is
        // where its dialog's rows are looked up.
        main.requireViewById<ViewGroup>(android.R.id.content).addView(audio)
        val audioRows = rows(main, audio.requireViewById<View>(R.id.btn_language_left))
        assertEquals(4, audioRows.size)
        audioRows.pick("日语")
        assertEquals("日语", audio.requireViewById<TextView>(R.id.btn_language_left).text.toString())
        // A pick in audio mode writes only the audio pair. The photo pair keeps 中文, from the
        // defaults the welcome screen stored again.
        assertEquals("日语", MMKVConstant.leftAudioLanguageData!!.name)
        assertEquals("中文", MMKVConstant.leftPhotoLanguageData!!.name)
    }

    @Test
    fun backTwiceLeavesAndOnceWarns() {
        val main = home()
        main.onBackPressed()
        // The first back only shows a toast and leaves the screen open. A second back right after
        // finishes it.
        assertTrue(ShadowToast.shownToastCount() > 0)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeOffersTheCoupon() {
        MMKVConstant.payCoupon = null
        val main = home()
        // With the stored coupon cleared, home fetches one and shows the retain coupon. The stored
        // coupon's type must then be coupon_5.
        assertTrue(waitUntil { "挽留优惠券" in texts(main) })
        assertEquals("coupon_5", MMKVConstant.payCoupon!!.couponType)
    }
}
