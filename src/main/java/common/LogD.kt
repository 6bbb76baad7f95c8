package common

import com.blankj.utilcode.util.LogUtils

/** Debug log of the login library; LoginManagerHolder.preInit switches it on or off with the debug flag. */
fun logD(msg: String) {
    // Goes through LogUtils, so output follows its current on or off setting.
    LogUtils.d(msg)
}
