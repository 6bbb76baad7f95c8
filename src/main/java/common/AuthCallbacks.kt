package common

import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Outcome of a third-party sign-in through Umeng; onComplete carries the user info map built by UmManagerHolder.
 */
interface AuthCallbacks {
    fun onCancel(platform: SHARE_MEDIA?, code: Int)

    /**
     * platform is non-null on completion, unlike in the other callbacks.
     */
    fun onComplete(platform: SHARE_MEDIA, info: Map<String, Any>)

    fun onError(platform: SHARE_MEDIA?, code: Int, t: Throwable?)

    fun onStart(platform: SHARE_MEDIA?)
}
