// Stand-in for CameraView's camera (com.otaliastudios:cameraview; these machines have no camera device): a plain view that, while its lifecycle owner is resumed, takes a JPEG of a drawn scene when the shutter is pressed.
package com.otaliastudios.cameraview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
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
    private var shots = 0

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
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.HSVToColor(floatArrayOf((++shots * 47 % 360).toFloat(), 0.4f, 0.9f)))
        canvas.drawText("Photo $shots ${System.currentTimeMillis()}", w / 10f, h / 2f, Paint().apply { textSize = h / 12f })
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val stub = PictureResult.Stub().apply {
            data = jpeg
            size = Size(w, h)
            format = PictureFormat.JPEG
            facing = Facing.BACK
        }
        post { listeners.forEach { it.onPictureTaken(PictureResult(stub)) } }
    }
}
