package common

/**
 * Receives the OAID that the Umeng set-up obtains (the older way; LoginLiveData.oaidEvent carries it otherwise).
 */
fun interface LoginCallbacks {
    /**
     * This is a fun interface, so Kotlin callers can pass a lambda.
     */
    fun onOaid(oaid: String)
}
