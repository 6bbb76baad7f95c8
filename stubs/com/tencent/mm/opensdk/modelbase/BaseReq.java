// Stand-in for the WeChat SDK (it can't reach a WeChat app here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
