// Stand-in for the Kuaishou (KS) ad SDK (not served): playback options of a video ad (none are needed by the stand-in).
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
}
