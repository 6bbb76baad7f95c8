/*
 * Holds one process-wide set of UnPeekLiveData string events for OAID, WeChat code and error,
 * created lazily under a lock on first access.
 */
package com.daldero.library.login

import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * 放LiveData的事件持有类
 */
class LoginLiveData private constructor() {
    val oaidEvent = UnPeekLiveData<String>()
    val wechatCodeEvent = UnPeekLiveData<String>()
    val errorEvent = UnPeekLiveData<String>()

    companion object {
        //懒加载单例
        val instance: LoginLiveData by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginLiveData()
        }
    }
}
