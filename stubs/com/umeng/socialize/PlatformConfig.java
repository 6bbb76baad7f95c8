// Stand-in for Umeng share (not served): keeps each platform's app id as set.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String> appIds = new EnumMap<>(SHARE_MEDIA.class);

    /**
     * Umeng keeps appSecret too; this stub drops it.
     */
    public static void setWeixin(String appId, String appSecret) { appIds.put(SHARE_MEDIA.WEIXIN, appId); }

    /** The stand-in shares no files, so it needs no file provider. */
    public static void setWXFileProvider(String authority) { }

    public static void setQQZone(String appId, String appKey) { appIds.put(SHARE_MEDIA.QQ, appId); }

    /** The stand-in shares no files, so it needs no file provider. */
    public static void setQQFileProvider(String authority) { }
}
