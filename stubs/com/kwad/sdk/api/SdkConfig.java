// Stand-in for the Kuaishou (KS) ad SDK (not served): init settings.
package com.kwad.sdk.api;

public final class SdkConfig {
    final String appId;

    private SdkConfig(Builder b) {
        appId = b.appId;
    }

    public static final class Builder {
        private String appId = "";

        public Builder appId(String id) { appId = id == null ? "" : id; return this; }

        /** The stand-in shows no app name anywhere. */
        public Builder appName(String name) { return this; }

        /** The stand-in posts no download notifications and has no log of its own to switch. */
        public Builder showNotification(boolean show) { return this; }

        public Builder debug(boolean on) { return this; }

        public SdkConfig build() { return new SdkConfig(this); }
    }
}
