// Stand-in for Umeng share (not served): the sign-in platforms the login library configures.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, QQ }
