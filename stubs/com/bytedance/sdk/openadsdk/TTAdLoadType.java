// Stand-in for the CSJ (Toutiao) ad SDK (not served): load kind of a request.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
