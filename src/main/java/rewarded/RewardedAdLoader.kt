/*
 * Routes a rewarded video request to the Toutiao, GDT or KS holder by the item's channel, and
 * reports any other channel as a failure with the type error code.
 */
package rewarded

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.rewardvideo.AdRewardVideoGDTHolder
import com.daldero.library.ad.view.rewardvideo.AdRewardVideoToutiaoHolder
import com.daldero.library.ad.view.rewardvideo.KsRewardVideoHolder
import errors.AdErrorCodes
import loading.AdLoading

/** Loads and plays a rewarded video through the holder for the item's channel, with the loading indicator up meanwhile. */
class RewardedAdLoader(activity: Activity, item: AdContentData, callbacks: AdCallbacks) {
    init {
        // Shown first, before any holder or the failure branch runs.
        AdLoading.instance.show(activity)
        when (item.adChannel) {
            // Each holder loads and plays the ad itself and reports through callbacks; this class
            // keeps no reference to it.
            item.CHANNEL_TOUTIAO -> AdRewardVideoToutiaoHolder(activity, item, callbacks).loadAd()
            item.CHANNEL_GDT -> AdRewardVideoGDTHolder(activity, item, callbacks).loadAd()
            item.CHANNEL_KS -> KsRewardVideoHolder(activity, item, callbacks).loadAd()
            else -> callbacks.onFail(item.adLogId, "no rewarded ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
