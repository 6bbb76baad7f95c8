/*
 * Drives photo translation as a new user. Each test opens the camera screen with the camera
 * permission granted, then takes a shot or picks an album image, and checks the result screen, the
 * free-use gate and the history grid. openCamera and shoot are the shared steps, and follow
 * launches whatever activity the previous screen started, so each assertion reads the real next
 * screen. Before a click on the camera screen's no-repeat buttons, pass(600) lets more than 500 ms
 * of the main looper clock go by, so that a second click on the same screen is not dropped.
 */
package cn.solvevo.translate

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.MainActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoHistoryActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoResultActivity
import com.blankj.utilcode.util.AppUtils
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoTranslationTest : ScreenFlowBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openCamera(): TranslatePhotoActivity {
        startApp()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        TranslatePhotoActivity.starter.start(launch(MainActivity::class.java))
        return follow(TranslatePhotoActivity::class.java)
    }

    private fun shoot(camera: TranslatePhotoActivity): TranslatePhotoResultActivity {
        // 600 ms clears the 500 ms no-repeat window, so a second shoot on the same camera screen
        // still takes a picture.
        pass(600)
        camera.findViewById<View>(R.id.btn_translate_take)!!.performClick()
        return follow(TranslatePhotoResultActivity::class.java)
    }

    @Test
    fun aCameraShotAndAnAlbumPickEachTranslateAndShowTheirResult() {
        val camera = openCamera()
        val shown = shoot(camera)
        assertTrue(waitUntil { shown.mBind.ivImage.drawable != null })
        val shot = shown.mViewModel.mData
        // A camera shot carries type 2, and its translated summary starts with the pair in
        // brackets; for example, source zh and target en give the prefix [zh>en].
        assertEquals(2, shot.type)
        assertTrue(shot.photoData!!.summaryDst.startsWith("[${shot.source}>${shot.target}]"))

        // A 64×48 solid blue PNG in the cache directory is the image handed to the picker.
        val image = File(app.cacheDir, "album.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        pass(600)
        camera.findViewById<View>(R.id.btn_translate_album)!!.performClick()
        val picker = follow(PictureSelectorSupporterActivity::class.java)
        // The picker's fragment is told directly to select the file, and then its complete button
        // returns the choice.
        val album = picker.supportFragmentManager.fragments.first { it is PictureSelectorFragment } as PictureSelectorFragment
        album.confirmSelect(LocalMedia.generateLocalMedia(picker, image.path), false)
        picker.findViewById<View>(R.id.ps_complete_select)!!.performClick()
        val picked = follow(TranslatePhotoResultActivity::class.java).mViewModel.mData
        // A different id shows that the pick made a new record, whose target follows the stored
        // right-hand photo language.
        assertNotEquals(shot.id, picked.id)
        assertEquals(MMKVConstant.rightPhotoLanguageData!!.code, picked.target)
    }

    @Test
    fun theGateRefusesAUserWithNoFreeUses() {
        val camera = openCamera()
        // Set after the screen has opened, so the gate reads the count at tap time; with zero uses
        // it shows its message and no result screen is started.
        MMKVConstant.freeCount = 0
        camera.findViewById<View>(R.id.btn_translate_take)!!.performClick()
        assertTrue(shows(camera, "免费次数已用完"))
        assertNull(started(TranslatePhotoResultActivity::class.java))
    }

    @Test
    fun theResultShowsTheOriginalOnTapCopiesSavesSharesAndTakesAnother() {
        val result = shoot(openCamera())
        val data = result.mViewModel.mData
        // Tapping the image shows the original, whose text pasteText returns as the record's
        // content.
        result.mBind.ivImage.performClick()
        assertEquals(data.content, result.mViewModel.pasteText())

        result.mBind.btnTranslateCopy.performClick()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(data.photoData!!.summarySrc, clip.primaryClip!!.getItemAt(0).text)

        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppUtils.getAppName())
        // Saving first asks for storage permission. Confirming opens the all-files access settings
        // for a result, and granting MANAGE_EXTERNAL_STORAGE and then feeding RESULT_OK back lets
        // the save write one file into the app's DCIM folder.
        result.mBind.btnTranslateSave.performClick()
        assertTrue(shows(result, "分享文件需要SD卡存储权限，是否授权"))
        textView(result, "确定")!!.performClick()
        val settings = shadowOf(result).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        shadowOf(result).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertTrue(waitUntil { album.listFiles()?.size == 1 })

        result.mBind.btnTranslateShare.performClick()
        var share: Intent? = null
        // Polls started activities until the chooser shows up; it wraps an ACTION_SEND of an image
        // whose stream must read back non-empty.
        assertTrue(waitUntil { shadowOf(app).nextStartedActivity?.also { share = it }?.action == Intent.ACTION_CHOOSER })
        val send = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.type!!.startsWith("image/"))
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.isNotEmpty())

        // Taking another starts a fresh camera screen and finishes this result screen.
        result.mBind.btnTranslateTake.performClick()
        assertNotNull(started(TranslatePhotoActivity::class.java))
        assertTrue(result.isFinishing)
    }

    @Test
    fun theHistoryShowsEachPhotoOnceOpensItAndIsEmptiedByDeleteAll() {
        val camera = openCamera()
        val first = shoot(camera).mViewModel.mData
        // Two shots on one camera screen must give different source summaries, so the history
        // later holds two distinct entries.
        assertNotEquals(first.photoData!!.summarySrc, shoot(camera).mViewModel.mData.photoData!!.summarySrc)
        pass(600)
        camera.findViewById<View>(R.id.btn_camera_history)!!.performClick()
        val history = follow(TranslatePhotoHistoryActivity::class.java)
        val grid = history.findViewById<RecyclerView>(R.id.rlv_history)!!
        assertTrue(waitUntil { grid.adapter?.itemCount == 2 })
        // Asking for the list again must not duplicate rows: the wait gives it a second to move
        // away from 2, and then the count must still be 2.
        history.mViewModel.getUserHistoryList()
        waitUntil(1_000) { grid.adapter?.itemCount != 2 }
        assertEquals(2, grid.adapter!!.itemCount)

        // Position 1 of the two holds the first shot, so the grid lists the newest first.
        item(grid, 1).findViewById<View>(R.id.iv_image)!!.performClick()
        assertEquals(first.id, follow(TranslatePhotoResultActivity::class.java).mViewModel.mData.id)

        // The title's right view asks for confirmation, and btn_confirm in that dialog deletes
        // every photo record.
        history.mTitleView.rightView.performClick()
        history.window.decorView.findViewById<View>(R.id.btn_confirm)!!.performClick()
        assertTrue(waitUntil { grid.adapter?.itemCount == 0 })
    }
}
