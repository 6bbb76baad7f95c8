package feed

import android.app.Activity
import android.widget.FrameLayout
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressGDTHolder
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressKsHolder
import com.daldero.library.ad.view.nativeexpress.AdNativeExpressToutiaoHolder
import errors.AdErrorCodes

/**
 * Loads count feed (or draw) ads through the holder for the item's channel; they reach the caller
 * through onAdNativeExpress. The layout, if any, is the host whose width sizes Toutiao's ads.
 */
class FeedAdLoader(activity: Activity, item: AdContentData, callbacks: AdCallbacks, count: Int, layout: FrameLayout?) {
    /**
     * All the work runs in init: constructing the loader starts the load, and the instance exposes
     * nothing further.
     */
    init {
        // Only the Toutiao holder gets the layout. Any channel other than Toutiao, GDT or KS fails
        // at once with the type error code.
        when (item.adChannel) {
            item.CHANNEL_TOUTIAO -> AdNativeExpressToutiaoHolder(activity, item, callbacks, count, layout).loadAd()
            item.CHANNEL_GDT -> AdNativeExpressGDTHolder(activity, item, callbacks, count).loadAd()
            item.CHANNEL_KS -> AdNativeExpressKsHolder(activity, item, callbacks, count).loadAd()
            else -> callbacks.onFail(item.adLogId, "no feed ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
