// Stand-in for Umeng share (not served): the share settings UMShareAPI is given.
package com.umeng.socialize;

public class UMShareConfig {
    /** The stand-in's sign-in never asks for authorisation, so the setting changes nothing. */
    public void isNeedAuthOnGetUserInfo(boolean need) { }
}
