/*
 * Requests a splash screen ad from KsAdSDK's load manager for the scene built from
 * adData.adCodeId, and shows it as a fragment inside frameLayout. The load listener passes a
 * loaded ad to showAd or reports that no ad came. showAd gets a fragment wired to a listener that
 * forwards click, close, show and error events to callbacks. Unlike the other splash holders, it
 * does not extend BaseAdHolder and has no destroy hook.
 */
package com.daldero.library.ad.view.splash

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.AdContentData
import com.daldero.library.ad.R
import errors.AdErrorCodes

class KsSplashHolder(
    private val activity: Activity,
    private val adData: AdContentData,
    private val frameLayout: FrameLayout,
    private var callbacks: AdCallbacks
) {

    fun loadSplash() {
        // adCodeId must parse as a Long; otherwise toLong throws NumberFormatException before any
        // request or callback.
        val scene = KsScene.Builder(adData.adCodeId.toLong()).build()
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener{
            override fun b(adNumber: Int) {

            }

            // The SDK's own code and message go to onFail unchanged.
            override fun a(code: Int, message: String) {
                callbacks.onFail(adData.adLogId, message, code)
            }

            override fun c(ad: KsSplashScreenAd?) {
                // A null ad is reported as no ad.
                ad?.let { showAd(it) } ?: callbacks.onFail(adData.adLogId, activity.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.NO_AD.code)
            }

        })
    }

    private fun showAd(ad: KsSplashScreenAd) {
        val fragment = ad.getFragment(object : KsSplashScreenAd.SplashScreenAdInteractionListener {
            override fun a() {
                //广告被点击
                callbacks.onClick(adData.adLogId)
            }
            
            override fun b() {
                callbacks.onClose()
            }

            // Errors raised after the fragment exists reach onFail with the SDK's own code, not
            // AdErrorCodes.NO_AD.
            override fun c(code: Int, message: String) {
                callbacks.onFail(adData.adLogId, message, code)
            }

            override fun d() {
                //广告开始播放 上报广告开始播放
                callbacks.onAdShow(adData.adLogId)
            }

            override fun e() {
            }

            override fun f() {
            }

            override fun g() {
            }

            override fun h() {
                callbacks.onClose()
            }

        })
        // The fragment is attached only in a FragmentActivity; otherwise nothing is shown and the
        // failure is reported. State-loss commit allows attaching after the state is saved.
        if (fragment != null && !activity.isFinishing && activity is FragmentActivity) {
            // frameLayout.id is used as the container id, so the layout needs an id in the
            // activity's view hierarchy. replace removes any fragment already in that container.
            activity.supportFragmentManager.beginTransaction()
                .replace(frameLayout.id, fragment)
                .commitAllowingStateLoss()
        } else {
            // A null fragment or a finishing activity also ends here, with the same NO_AD code and
            // string used when the loaded ad is null.
            callbacks.onFail(adData.adLogId, activity.getString(R.string.lib_ad_error_no_ad), AdErrorCodes.NO_AD.code)
        }
    }
}
