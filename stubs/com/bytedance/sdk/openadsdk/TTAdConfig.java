// Stand-in for the CSJ (Toutiao) ad SDK (not served): init settings.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(Builder b) {
        appId = b.appId;
    }

    public String getAppId() { return appId; }

    public static final class Builder {
        private String appId = "";

        public Builder appId(String id) { appId = id == null ? "" : id; return this; }

        /** The stand-in has no log of its own to switch. */
        public Builder debug(boolean on) { return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
