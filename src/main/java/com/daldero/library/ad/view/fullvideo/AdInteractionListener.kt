/*
 * Forwards a full-screen video ad's show, bar click, close and completion events to the owning
 * AdFullVideoToutiaoHolder's callbacks. Show and click are tagged with the holder's ad log id, and
 * a skip reports nothing.
 */
package com.daldero.library.ad.view.fullvideo

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

internal class AdInteractionListener(private val holder:AdFullVideoToutiaoHolder):TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
        holder.callbacks.onAdShow(holder.data.adLogId)
    }

    override fun onAdVideoBarClick() {
        holder.callbacks.onClick(holder.data.adLogId)
    }

    override fun onSkippedVideo() {
    }

    override fun onAdClose() {
        holder.callbacks.onClose()
    }

    override fun onVideoComplete() {
        holder.callbacks.onVideoComplete()
    }
}
