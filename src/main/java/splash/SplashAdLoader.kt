/*
 * Sends a splash request to the Toutiao, GDT or KS holder by the item's channel; the holder draws
 * the ad into layout.
 */
package splash

import android.app.Activity
import android.widget.FrameLayout
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.splash.AdSplashGDTHolder
import com.daldero.library.ad.view.splash.AdSplashToutiaoHolder
import com.daldero.library.ad.view.splash.KsSplashHolder
import errors.AdErrorCodes

/** Loads and shows a splash ad in the layout through the holder for the item's channel. */
class SplashAdLoader(activity: Activity, item: AdContentData, layout: FrameLayout, callbacks: AdCallbacks) {
    init {
        // Unlike the other loaders, this one shows no loading indicator, since the splash draws
        // straight into the given layout.
        when (item.adChannel) {
            // The three holders start through differently named calls: showSplash, loadSplashAd
            // and loadSplash.
            item.CHANNEL_TOUTIAO -> AdSplashToutiaoHolder(activity, item, layout, callbacks).showSplash()
            item.CHANNEL_GDT -> AdSplashGDTHolder(activity, item, layout, callbacks).loadSplashAd()
            item.CHANNEL_KS -> KsSplashHolder(activity, item, layout, callbacks).loadSplash()
            else -> callbacks.onFail(item.adLogId, "no splash ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
