// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): lets the app confirm an app download; no stand-in ad is one.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String appName, Runnable confirm);
}
