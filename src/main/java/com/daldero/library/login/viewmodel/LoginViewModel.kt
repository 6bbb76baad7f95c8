/*
 * Sends the given map to LOGINBYUSERTOKEN inside rxLifeScope and parses the reply with
 * UserTokenParser.
 */
package com.daldero.library.login.viewmodel

import androidx.lifecycle.rxLifeScope
import network.CommonNetUrl
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LoginViewModel : BaseLoginViewModel() {

    fun loginByUserToken(map: Map<String, Any>) {
        // The second lambda receives any thrown error and returns without acting on it.
        rxLifeScope.launch({
            RxHttp.postEncryptJson(CommonNetUrl.LOGINBYUSERTOKEN).addAll(map).toParser(UserTokenParser()).await()
        }, { return@launch })
    }


}
