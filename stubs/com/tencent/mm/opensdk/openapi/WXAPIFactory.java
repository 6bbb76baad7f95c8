// Stand-in for the WeChat SDK (it can't reach a WeChat app here): sign-in answers SendAuth with a code computed from
// the app id, the device and the time; payment answers unpaid (user cancel). Answers reach the app's own
// <package>.wxapi.WXEntryActivity, whose handleIntent hands them to its IWXAPIEventHandler.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) { return new Api(context, appId); }

    /**
     * checkSignature is ignored in this stub, unlike the WeChat SDK, which uses it to decide
     * whether to check the signature of the WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) { return new Api(context, appId); }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            // This stub only keeps the id, unlike the WeChat SDK, whose registerApp registers the
            // id with the WeChat app.
            appId = id;
            return id != null && !id.isEmpty();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (appId == null || appId.isEmpty()) return false;
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            if (req instanceof SendAuth.Req) {
                String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                intent.putExtra("wx_type", "auth").putExtra("wx_errCode", BaseResp.ErrCode.ERR_OK)
                        .putExtra("wx_state", ((SendAuth.Req) req).state)
                        .putExtra("wx_code", "wx-" + Integer.toHexString((appId + "|" + device).hashCode())
                                + "-" + Long.toString(System.currentTimeMillis(), 36));
            } else if (req instanceof PayReq) {
                // The pay answer goes to the WXEntryActivity set on the intent above, unlike the
                // WeChat SDK, which delivers payment results to
                // <package>.wxapi.WXPayEntryActivity.
                intent.putExtra("wx_type", "pay").putExtra("wx_errCode", BaseResp.ErrCode.ERR_USER_CANCEL);
            } else {
                return false;
            }
            if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            String type = intent == null ? null : intent.getStringExtra("wx_type");
            if ("auth".equals(type)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("wx_code");
                auth.state = intent.getStringExtra("wx_state");
                resp = auth;
            } else if ("pay".equals(type)) {
                resp = new PayResp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra("wx_errCode", BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }
    }
}
