package cn.solvevo.translate

import android.app.Application
import cn.solvevo.translate.app.core.constant.MMKVConstant
import com.blankj.utilcode.util.Utils
import com.daldero.library.login.api.LoginManagerHolder
import me.hgj.mvvmhelper.base.MvvmHelper
import rxhttp.wrapper.param.RxHttp
import store.KeyValueStore

/**
 * Sets up what the code reads from the start: Utils' Application (which the holders hand on), MvvmHelper's
 * appContext, the key-value store, RxHttp's base URL and the common params every request carries, and the login
 * SDKs (started after consent by WelcomeActivity through LoginManagerHolder.initConfig).
 */
class TranslateApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs first, because the holders and every later step read the Application through Utils.
        Utils.init(this)
        MvvmHelper.init(this, false)
        // Every request carries these four params, read from MMKVConstant and the key-value store.
        RxHttp.init(getString(R.string.base_url)) {
            mapOf(
                "sessionid" to MMKVConstant.appSessionid,
                "adrid" to KeyValueStore.getString("adrid"),
                "channel" to KeyValueStore.getString("channel"),
                "oaid" to KeyValueStore.getString("oaid")
            )
        }
        // The Umeng key goes into both the Umeng config and the WeChat config. Only preInit runs
        // here.
        LoginManagerHolder.instance.setContext(this).setDebug(false)
            .setUmConfig(getString(R.string.umeng_app_key), MMKVConstant.appChannel, null)
            .setWxConfig(getString(R.string.wx_app_id), getString(R.string.umeng_app_key), "$packageName.fileProvider")
            .preInit()
    }
}
