package com.daldero.library.login.viewmodel

import network.CommonNetUrl
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Suspends until the parsed reply arrives; nothing is returned to the caller.
 */
suspend fun getConfig() {

    val param = RxHttp.postEncryptJson(CommonNetUrl.GETCONFIG)
    val dsds = param.toParser(ConfigParser())
    val dsdsaa = dsds.await()
    return
}
