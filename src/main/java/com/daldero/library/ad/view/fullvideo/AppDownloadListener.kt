/*
 * Tracks whether an app download started from the Toutiao full-screen ad is under way by setting
 * the holder's downloading flag. The flag is set true on active progress and false when the SDK
 * reports idle.
 */
package com.daldero.library.ad.view.fullvideo

import com.bytedance.sdk.openadsdk.TTAppDownloadListener

internal class AppDownloadListener(private val holder: AdFullVideoToutiaoHolder) : TTAppDownloadListener {
    override fun onIdle() {
        // This is the only place the flag returns to false. Paused, failed, finished and installed
        // events leave it true until idle is reported.
        holder.downloading = false
    }

    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        "onDownloadActive==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName"
        // Progress arrives repeatedly, so the guard makes only the first report change the flag.
        if (!holder.downloading) {
            holder.downloading = true
        }
    }

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        "onDownloadPaused===totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName"
    }

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        "onDownloadFailed==totalBytes=$totalBytes,currBytes=$currBytes,fileName=$fileName,appName=$appName"
    }

    override fun onDownloadFinished(
        totalBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        "onDownloadFinished==totalBytes=$totalBytes,fileName=$fileName,appName=$appName"
    }

    override fun onInstalled(fileName: String?, appName: String?) {
        "onInstalled==,fileName=$fileName,appName=$appName"
    }

}
