/*
 * Runs the launch screen. On first launch it waits for the user agreement dialog before storing
 * the device id and channel; it then starts login setup, or goes straight on when an image is
 * shared in while the main screen is already open. The login library's oaid event triggers the app
 * config request. Once both the config and the free count arrive, a free config shows a splash ad
 * and any other config skips ahead. Leaving this screen always goes through jumpToNext, which
 * picks the destination and finishes the activity.
 */
package cn.solvevo.translate.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import appcontext.AppContextHolder

import channel.ChannelReader

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.databinding.ActivityWelcomeBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.UserAgreementDialog
import cn.solvevo.translate.ui.viewmodel.WelcomeViewModel

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.daldero.library.ad.AdCallbacks
import com.daldero.library.ad.api.AdManagerHolder
import com.daldero.library.login.LoginLiveData
import com.daldero.library.login.api.LoginManagerHolder

import me.hgj.mvvmhelper.ext.visible

import request.LoadStatus

import store.KeyValueStore

class WelcomeActivity : BaseActivity<WelcomeViewModel, ActivityWelcomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // initData is reached from the dialog only through its accept callback, so nothing beyond
        // the dialog starts until the user agrees.
        if (MMKVConstant.isFirstApp) {
            XPopup.Builder(this@WelcomeActivity).asCustom(UserAgreementDialog(this) {
                // The id and channel are saved to both MMKVConstant and KeyValueStore before
                // initData, so they are in place before login setup begins.
                MMKVConstant.appAdrid = DeviceUtils.getAndroidID()
                MMKVConstant.appChannel = ChannelReader.getChannel(AppContextHolder.getContext(), "Other")!!
                KeyValueStore.putString("adrid", MMKVConstant.appAdrid)
                KeyValueStore.putString("channel", MMKVConstant.appChannel)
                initData()
                //埋点
                trackEvent("Privacy")
                trackEvent("Privacy_agree")
            }).show()
        } else {
            initData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the bar setup precedes the base class's own creation
        // steps.
        ImmersionBar.with(this, false).init()
        super.onCreate(savedInstanceState)
    }

    private fun initData() {
        // A shared image skips login only when MainActivity is already in the activity stack. Otherwise
        // login runs first, and jumpToNext reads the image Uri from the intent again later.
        if (getSharedImageUri() != null && ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            jumpToNext()
        } else {
            LoginManagerHolder.instance.initConfig()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // This event, raised after login setup, is what starts the config request through
        // saveOaid.
        LoginLiveData.instance.oaidEvent.observe(this) {
            saveOaid(it)
        }
        //app配置
        mViewModel.getAppConfigData().observe(this) { config ->
            mViewModel.getFreeCount()?.observe(this) {
                if (config.isFree()) {
                    //需要显示开屏广告
                    showSplashAd()
                } else {
                    //直接跳转主页
                    jumpToNext()
                }
            }
        }
    }

    private fun saveOaid(oaid: String) {
        // Only the first oaid is stored; later events skip the store but still request config
        // again.
        if (MMKVConstant.appOaid.isEmpty()) {
            MMKVConstant.appOaid = oaid
            KeyValueStore.putString("oaid", oaid)
        }
        mViewModel.getAppConfig()
    }

    override fun onRequestError(loadStatus: LoadStatus) {
        when (loadStatus.requestCode) {
            "api/ad/view" -> {
                jumpToNext()
            }
            "api/user/getUserFreeCount", "api/app/getConfig" -> {
                //请求失败，最多重试3次
                if (mViewModel.retryCount >= 3) {
                    ToastUtils.showLong("请求服务器错误！请检查网络连接！")
                } else {
                    // Both the free-count and config failures retry through getAppConfig, which
                    // also re-runs the free-count fetch through the observer.
                    mViewModel.retryCount++
                    mViewModel.getAppConfig()
                }
            }
            else -> {
                super.onRequestError(loadStatus)
            }
        }
    }

    // 获取分享的图片 Uri
    private fun getSharedImageUri(): Uri? {
        val action = intent.action
        if (Intent.ACTION_SEND.equals(action, ignoreCase = true)) {
            val type = intent.type
            // A type of "image/png" passes, but "text/plain" or a missing type falls through to
            // null.
            if (type != null && type.startsWith("image/")) {
                return intent.getParcelableExtra(Intent.EXTRA_STREAM)
            }
        }
        return null
    }

    /**
     * 跳转
     */
    private fun jumpToNext() {
        val sharedImageUri = getSharedImageUri()
        if (sharedImageUri != null) {
            MainActivity.Launcher.start(this, sharedImageUri) // 直接携带图片 Uri 跳转
        } else {
            // A null config counts as non-member because the safe call yields null, not true.
            if (MMKVConstant.appConfigData?.isMember() == true){
                WelcomeMemberActivity.start(this)
            } else {
                MainActivity.Launcher.start(this)
            }
        }
        // Finishing removes the welcome screen, so Back from the next screen does not return here.
        finish()
    }

    /**
     * 显示开屏广告
     */
    private fun showSplashAd() {
        mViewModel.getADView()?.observe(this){
            // A null or empty ad result skips the ad and moves on at once.
            if (it == null || it.isEmpty()){
                jumpToNext()
                return@observe
            }
            mBind.apply {
                flRoot.visible()
                // A failure and a close both move on; onAdShow does nothing, so the ad stays in
                // flRoot until it closes.
                AdManagerHolder().loadAdAndShow(it, flRoot,object : AdCallbacks(){
                    override fun onAdShow(adIntentKey: Int) {

                    }

                    override fun onFail(adIntentKey: Int, msg: String, code: Int) {
                        super.onFail(adIntentKey, msg, code)
                        jumpToNext()
                    }



                    override fun onClose() {
                        super.onClose()
                        jumpToNext()
                    }

                })
            }
        }

    }



    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Returning false here and null below leaves this full-screen page without a base title bar.
     */
    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun getTitleBarView(): View? {
        return null
    }

}
