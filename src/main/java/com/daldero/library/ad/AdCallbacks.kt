/*
 * Base listener for ad events whose default hooks write to AdLogger. onAdShow, onClick and onFail
 * also record an AdLogData through AdLogUtlis. onAdShow, onFail and onSuccess call
 * AdLoading.instance.dismiss(). A subclass override that does not call super skips this logging
 * and the dismiss.
 */
package com.daldero.library.ad

import com.daldero.library.ad.api.AdLogUtlis
import com.daldero.library.ad.view.nativeexpress.BaseAdNativeExpressView
import logging.AdLogger

abstract class AdCallbacks {
    // 激励视频广告的奖励校验结果回调
    open fun onRewardVerify(adId: Int) {
        AdLogger.log("onRewardVerify=$adId")
    }

    open fun onAdShow(adId: Int) {
        AdLogger.log("onADShow=$adId")
        AdLogUtlis.setAdLog(AdLogData("$adId", AdLogStatus.AD_SHOW.status, ""))
        loading.AdLoading.instance.dismiss()
    }

    open fun onClick(adId: Int) {
        AdLogger.log("onClick=$adId")
        AdLogUtlis.setAdLog(AdLogData("$adId", AdLogStatus.AD_CLICK.status, ""))
    }

    open fun onClose() {
        AdLogger.log("onClose")
    }

    /**
     * Unlike the other hooks, this writes nothing to AdLogger. The code and msg are packed into
     * errMsg, so code 5 with msg "timeout" becomes "code=5#msg=timeout".
     */
    open fun onFail(adId: Int, msg: String, code: Int) {
        AdLogUtlis.setAdLog(AdLogData("$adId", AdLogStatus.AD_ERROR.status, "code="+code+"#"+"msg="+msg))
        loading.AdLoading.instance.dismiss()
    }

    open fun onSuccess() {
        loading.AdLoading.instance.dismiss()
        AdLogger.log("onSuccess")
    }
    //激励视频播放完成
    open fun onVideoComplete() {
        AdLogger.log("onVideoComplete")
    }
    //feed广告
    open fun onAdNativeExpress(adListView: List<BaseAdNativeExpressView>) {
        AdLogger.log("onAdNativeExpress="+adListView.size)
    }
}
