/*
 * Builds the JSON body of a Smaato bid request. The constructor collects SDK signals as the bid
 * token and adds the unit id, SDK version and pub_id as account_id. fillBannerData adds banner
 * dimensions. isValid reports whether a token was obtained, and toRequestJSONObject returns the
 * same object that the other methods fill in.
 */
package com.anythink.network.smaato;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.api.ATInitMediation;
import com.smaato.sdk.core.SmaatoSdk;

import java.util.Map;

import org.json.JSONObject;

public class SmBidRequestInfo extends ATBidRequestInfo {

    JSONObject requestJson = new JSONObject();
    String bidToken;

    public SmBidRequestInfo(Context context, Map<String, Object> serverExtra) {
        // Any exception is swallowed, so keys put before it stay set, and bidToken may remain
        // null, which makes isValid false.
        try {
            String unit_id = ATInitMediation.getStringFromMap(serverExtra, "unit_id");
            String pub_id = ATInitMediation.getStringFromMap(serverExtra, "pub_id");

            bidToken = SmaatoSdk.collectSignals(context);


            requestJson.put("unit_id", unit_id);
            requestJson.put("bid_token", bidToken);
            requestJson.put("display_manager_ver", SmATInitManager.getInstance().getNetworkVersion());
            requestJson.put("account_id", pub_id);
        } catch (Throwable e) {

        }
    }

    public void fillBannerData(Map<String, Object> serverExtra, boolean isSmall) {
        // For non-small formats nothing is added.
        if (isSmall == true) {
            try {
                // The default "320x50" splits into ad_width 320 and ad_height 50. A value that
                // does not split into two parts adds neither key, and a non-numeric part throws
                // into the catch below.
                String bannerSize = ATInitMediation.getStringFromMap(serverExtra, "size", "320x50");
                if (!TextUtils.isEmpty(bannerSize)) {
                    String[] bannerSizes = bannerSize.split("x");
                    if (bannerSizes.length == 2) {
                        requestJson.put("ad_width", Integer.parseInt(bannerSizes[0]));
                        requestJson.put("ad_height", Integer.parseInt(bannerSizes[1]));
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(bidToken);
    }

    @Override
    public JSONObject toRequestJSONObject() {
        return requestJson;
    }
}
