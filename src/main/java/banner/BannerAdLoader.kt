/*
 * Starts a banner load as soon as it is constructed, choosing a holder by the item's channel; the
 * object keeps no state afterwards.
 */
package banner

import android.app.Activity
import android.widget.FrameLayout
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.banner.AdBannerGDTHolder
import com.daldero.library.ad.view.banner.AdBannerToutiaoHolder
import errors.AdErrorCodes

/** Loads a banner into the layout through the holder for the item's channel (Toutiao or GDT). */
class BannerAdLoader(activity: Activity, item: AdContentData, layout: FrameLayout, callbacks: AdCallbacks) {
    init {
        // Any channel other than the two matched here goes straight to callbacks.onFail with the
        // type error code.
        when (item.adChannel) {
            item.CHANNEL_TOUTIAO -> AdBannerToutiaoHolder(activity, item, layout, callbacks).requestAd()
            item.CHANNEL_GDT -> AdBannerGDTHolder(activity, item, layout, callbacks).loadAd()
            else -> callbacks.onFail(item.adLogId, "no banner ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
