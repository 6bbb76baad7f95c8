package express

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.daldero.library.ad.AdCallbacks

/**
 * Relays a CSJ template ad's events to the callbacks under adId (the caller puts the ad's view in
 * the container), and empties the container when the user dislikes the ad.
 */
class TTExpressAdBinder(private val container: FrameLayout, private val adId: Int, private val callbacks: AdCallbacks) {
    fun bind(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) = callbacks.onClick(adId)

            override fun onAdShow(view: View, type: Int) = callbacks.onAdShow(adId)

            override fun onRenderFail(view: View, msg: String, code: Int) = callbacks.onFail(adId, msg, code)

            // Nothing to do here, because the caller places the ad's view; only failures need
            // relaying.
            override fun onRenderSuccess(view: View, width: Float, height: Float) {}
        })
        (container.context as? Activity)?.let {
            ad.setDislikeCallback(it, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() {}

                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    container.removeAllViews()
                    callbacks.onClose()
                }

                override fun onCancel() {}
            })
        }
        // Rendering starts only after the listeners are set, so no render or show event goes
        // unheard.
        ad.render()
    }
}
