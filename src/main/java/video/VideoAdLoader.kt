package video

import android.app.Activity
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.view.fullvideo.AdFullVideoGDTHolder
import com.daldero.library.ad.view.fullvideo.AdFullVideoKsHolder
import com.daldero.library.ad.view.fullvideo.AdFullVideoToutiaoHolder
import errors.AdErrorCodes
import loading.AdLoading

/** Loads and plays a full-screen video ad through the holder for the item's channel, with the loading indicator up meanwhile. */
class VideoAdLoader(activity: Activity, item: AdContentData, callbacks: AdCallbacks) {
    init {
        // Raised before dispatch; on an unsupported channel the onFail below is what dismisses it.
        AdLoading.instance.show(activity)
        when (item.adChannel) {
            // The Toutiao holder starts with load(), while the GDT and KS holders use loadAd().
            item.CHANNEL_TOUTIAO -> AdFullVideoToutiaoHolder(activity, item, callbacks).load()
            item.CHANNEL_GDT -> AdFullVideoGDTHolder(activity, item, callbacks).loadAd()
            item.CHANNEL_KS -> AdFullVideoKsHolder(activity, item, callbacks).loadAd()
            else -> callbacks.onFail(item.adLogId, "no video ad for channel ${item.adChannel}", AdErrorCodes.typeErrorCode())
        }
    }
}
