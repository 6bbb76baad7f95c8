package network

/** Paths the login library calls, relative to the base URL. */
object CommonNetUrl {
    /**
     * The paths have no leading slash, so each resolves under the base URL's own path.
     */
    const val GETCONFIG = "api/app/getConfig"
    const val LOGINBYUSERTOKEN = "api/user/loginByUserToken"
}
