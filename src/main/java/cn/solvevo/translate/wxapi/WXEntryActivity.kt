package cn.solvevo.translate.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.daldero.library.login.LoginLiveData
import com.daldero.library.login.WxManagerHolder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's answers arrive here. A granted sign-in's code goes to LoginLiveData.wechatCodeEvent, which LoginActivity
 * observes to log in with it; anything else (a refused sign-in, a payment answer) just closes this screen, as the
 * pay screens query the order themselves on resume.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the latest answer when this activity is reused.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // If the holder has no api, one is created without an app id just to read this intent.
        val api = WxManagerHolder.instance.api ?: WXAPIFactory.createWXAPI(this, null)
        // An intent the SDK does not handle produces no onResp, so the screen closes here instead.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginLiveData.instance.wechatCodeEvent.value = resp.code
        }
        finish()
    }
}
