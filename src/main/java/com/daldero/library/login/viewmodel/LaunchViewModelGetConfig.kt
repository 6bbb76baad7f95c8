/*
 * Suspends until the GETCONFIG response is parsed by ConfigParser, then drops the parsed value.
 */
package com.daldero.library.login.viewmodel

import network.CommonNetUrl
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

suspend fun getConfig() {

    RxHttp.postEncryptJson(CommonNetUrl.GETCONFIG).toParser(ConfigParser()).await()
}
