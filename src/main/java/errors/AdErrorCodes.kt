package errors

/**
 * The ad library's own failure codes (beside the SDKs' codes), negative so they never clash with those.
 * The companion serves each code under the name the holders and AdManagerHolder use.
 */
enum class AdErrorCodes(val code: Int) {
    CONTEXT_ERROR(-1001),   // no live Activity to show in
    LAYOUT_ERROR(-1002),    // splash or banner without a container
    NO_AD(-1003),           // the SDK answered with no ad
    NULL_AD(-1004),         // the ad came back empty or failed to render
    VIDEO_ERROR(-1005),     // the video failed to play
    SPLASH_ERROR(-1006),    // the splash failed to load or render
    INIT_ERROR(-1007),      // the ad's SDK was not set up in this run
    TYPE_ERROR(-1008),      // ad type or channel not supported
    /**
     * The semicolon closes the entry list so the companion object can follow.
     */
    ;

    companion object {
        fun contextErrorCode() = CONTEXT_ERROR.code
        fun layoutErrorCode() = LAYOUT_ERROR.code
        fun noAdCode() = NO_AD.code
        /**
         * NULL_AD is served as emptyAdCode, and videoError has no Code suffix. Keep both names as
         * callers spell them.
         */
        fun emptyAdCode() = NULL_AD.code
        fun videoError() = VIDEO_ERROR.code
        fun splashErrorCode() = SPLASH_ERROR.code
        fun initErrorCode() = INIT_ERROR.code
        fun typeErrorCode() = TYPE_ERROR.code
    }
}
