package interstitial

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.interaction.AdInteractionGDTHolder
import com.daldero.library.ad.view.interaction.AdInteractionToutiaoHolder
import errors.AdErrorCodes
import loading.AdLoading

/** Loads and shows an interstitial through the holder for the item's channel (Toutiao or GDT), with the loading indicator up meanwhile. */
class InterstitialAdLoader(activity: Activity, item: AdContentData, callbacks: AdCallbacks) {
    init {
        // The indicator goes up before the channel check, so on an unsupported channel the onFail
        // below is what takes it down.
        AdLoading.instance.show(activity)
        // KS is not handled here and gets the type error.
        when (item.adChannel) {
            item.CHANNEL_TOUTIAO -> AdInteractionToutiaoHolder(activity, item, callbacks).loadAd()
            item.CHANNEL_GDT -> AdInteractionGDTHolder(activity, item, callbacks).loadAd()
            else -> callbacks.onFail(item.adLogId, "no interstitial ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
