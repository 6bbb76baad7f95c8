/*
 * Holds integer codes for message send kinds, chat roles and content types. It also holds the
 * storage permission group and the text shown when asking for it.
 */
package com.melretia.onlinelibrary.chatmanager;

import com.hjq.permissions.Permission;

public class Chatcontants {
    public static final int SEND_CHAT_AUTO_ANSWER = 1; // 自动回答
    public static final int SEND_CHAT_ENTER = 2; // 文字输入
    public static final int SEND_CHAT_PHOTO = 3; // 图片输入
    public static final int SEND_CHAT_VIDEO = 4; // 视频输入
    public static final int SEND_CHAT_FEEDBACK = 5; // 满意度反馈


    /**
     * Sender role codes for user, server and robot, numbered from 1.
     */
    public static final int CHAT_USER = 1;
    public static final int CHAT_SERVER = 2;
    public static final int CHAT_ROBOT = 3;


    /**
     * Codes here and in the lines below share one int space, so values repeat.
     * CONTENTTYPE_AUTO_QUESTION equals CONTENTTYPE_PHOTO at 2, and CONTENTTYPE_AUTO and
     * CONTENTTYPE_SERVER_BACK reuse 1 and 3. Compare a code only with constants of the set it came
     * from.
     */
    public static final int CONTENTTYPE_TEXT =1;
    public static final int CONTENTTYPE_PHOTO =2;
    public static final int CONTENTTYPE_VIDEO =3;
    public static final int CONTENTTYPE_HUMEN_ALTER =4;
    public static final int CONTENTTYPE_HUMEN_ALTER_BACK =5;
    public static final int CONTENTTYPE_AUTO_STATE_TEXT =6;
    public static final int CONTENTTYPE_AUTO_ANSWER_RANDOM=7; // 随机回答
    public static final int CONTENTTYPE_AUTO_ANSWER=8; // 自动回答
    public static final int CONTENTTYPE_AUTO_ANSWER_OVERTIME=9; // 自动回答
    public static final int CONTENTTYPE_AUTO_ANSWER_SEARCH=10;
    public static final int CONTENTTYPE_AUTO_QUESTION=2;
    public static final int CONTENTTYPE_AUTO=1;
    public final static int CONTENTTYPE_SERVER_BACK=3; //客服返回


    /**
     * The permission list is a mutable public static array, and it is taken from Permission.Group.STORAGE when this
     * class is initialised.
     */
    public static String[] SD_PERMISSIONS=Permission.Group.STORAGE;
    /**
     * The title and message are not final, so callers can set them before the permission request
     * is shown.
     */
    public static String SD_PERMISSION_TITLE="";
    public static String SD_PERMISSION_CONTENT="访问图库APP可能会申请SD卡存储权限，用于显示图片或者视频。如果您拒绝，您无法使用当前功能但不影响其他功能!";

}
