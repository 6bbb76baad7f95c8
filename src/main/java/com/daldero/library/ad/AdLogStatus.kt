package com.daldero.library.ad

/** The status an ad log entry (AdLogData) reports. */
enum class AdLogStatus(val status: Int) {
    /**
     * The entry reports this status number, not the enum's ordinal.
     */
    AD_SHOW(1),
    AD_CLICK(2),
    AD_ERROR(3),
}
