// Stand-in for CameraView's camera (com.otaliastudios:cameraview; these machines have no camera device): a plain view that, while its lifecycle owner is resumed, takes a JPEG of a scene that differs from shot to shot when the shutter is pressed.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.size.Size
import java.io.ByteArrayOutputStream

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val listeners = ArrayList<CameraListener>()
    private var owner: LifecycleOwner? = null

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        this.owner = owner
    }

    fun addCameraListener(listener: CameraListener) {
        listeners += listener
    }

    fun takePicture() {
        if (owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) return
        val w = if (width > 0) width else 640
        val h = if (height > 0) height else 480
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The scene's pixels are set directly: a Canvas draws nothing in Robolectric's default graphics mode.
        val shot = ++shots
        val rows = IntArray(h) { y -> Color.HSVToColor(floatArrayOf(((shot * 47 + y) % 360).toFloat(), 0.4f, 0.9f)) }
        bitmap.setPixels(IntArray(w * h) { rows[it / w] }, 0, w, 0, 0, w, h)
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val stub = PictureResult.Stub().apply {
            data = jpeg
            size = Size(w, h)
            format = PictureFormat.JPEG
            facing = Facing.BACK
        }
        post { listeners.forEach { it.onPictureTaken(PictureResult(stub)) } }
    }

    private companion object {
        /** Shots taken in this process, so that each shot (on any camera screen) is a different picture. */
        var shots = 0
    }
}
