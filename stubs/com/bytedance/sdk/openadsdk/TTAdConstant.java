// Stand-in for the CSJ (Toutiao) ad SDK (not served): constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** Opens a landing page: the kind every stand-in ad has. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private TTAdConstant() {}

    public enum RitScenes { GAME_GIFT_BONUS }
}
