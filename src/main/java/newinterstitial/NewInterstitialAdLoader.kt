/*
 * Picks the new-style interstitial holder by the item's ad channel; only Toutiao has one.
 */
package newinterstitial

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.newinteraction.AdNewInteractionToutiaoHolder
import errors.AdErrorCodes
import loading.AdLoading

/** Loads and shows a new-template interstitial (Toutiao only), with the loading indicator up meanwhile. */
class NewInterstitialAdLoader(activity: Activity, item: AdContentData, callbacks: AdCallbacks) {
    init {
        // Shown before the channel is checked, so the unsupported branch reaches onFail with the
        // indicator already up.
        AdLoading.instance.show(activity)
        when (item.adChannel) {
            // Any other channel fails at once with the type error code.
            item.CHANNEL_TOUTIAO -> AdNewInteractionToutiaoHolder(activity, item, callbacks).loadAd()
            else -> callbacks.onFail(item.adLogId, "no new interstitial ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
