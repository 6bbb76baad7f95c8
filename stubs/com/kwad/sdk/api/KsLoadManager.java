// Stand-in for the Kuaishou (KS) ad SDK (not served): loads ads and answers on the main thread. Listener
// methods carry the one-letter names the app's code calls them by: a = error, then request result / loaded list.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

public final class KsLoadManager {
    KsLoadManager() {}

    /** An error message for the scene, or null when it can be served. */
    private static String check(KsScene scene) {
        if (!KsAdSDK.isInitSuccess()) return "SDK not initialised";
        if (scene.posId <= 0) return "invalid placement id";
        return null;
    }

    private static final int ERROR_CODE = 40001;

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StandIn.MAIN.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.a(ERROR_CODE, error);
                return;
            }
            listener.b(1);
            listener.c(new KsSplashScreenAd());
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.a(ERROR_CODE, error);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFullScreenVideoAd());
            listener.c(ads.size());
            listener.b(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandIn.MAIN.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.a(ERROR_CODE, error);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsRewardVideoAd());
            listener.b(ads.size());
            listener.c(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StandIn.MAIN.post(() -> {
            String error = check(scene);
            if (error != null) {
                listener.a(ERROR_CODE, error);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) ads.add(new KsFeedAd());
            listener.b(ads);
        });
    }

    public interface SplashScreenAdListener {
        /** Load error. */
        void a(int code, String msg);

        /** Number of ads the request returned. */
        void b(int adNumber);

        /** The ad is loaded. */
        void c(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void a(int code, String msg);

        /** The ads are loaded. */
        void b(List<KsFullScreenVideoAd> ads);

        /** Number of ads the request returned. */
        void c(int adNumber);
    }

    public interface RewardVideoAdListener {
        void a(int code, String msg);

        /** Number of ads the request returned. */
        void b(int adNumber);

        /** The ads are loaded. */
        void c(List<KsRewardVideoAd> ads);
    }

    public interface FeedAdListener {
        void a(int code, String msg);

        /** The ads are loaded. */
        void b(List<KsFeedAd> ads);
    }
}
