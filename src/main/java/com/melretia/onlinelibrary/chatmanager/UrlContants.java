/*
 * Collects the endpoint paths for config, sending text, image and video messages, unread count,
 * chat history, service state and the artificial check. Each is a relative path with no leading
 * slash.
 */
package com.melretia.onlinelibrary.chatmanager;

public class UrlContants {
    public final static String zing = "http://doc.example/customer.html";

    public final static String getconfig = "api/app/getConfig";
    /**
     * The three send paths are split by message kind: text, image file and video file.
     */
    public final static String chat_send_msg = "api/customer/userSendMsg";// 文本
    public final static String chat_send_msg_image = "api/customer/getImageFileUrl";// 图片
    public final static String chat_send_msg_video = "api/customer/getVideoFileUrl";// 视频

    public final static String chat_get_read_count = "api/customer/getNoReadCount";// 未读
    public final static String chat_list_record = "api/customer/getUserChatList";//聊天信息
    public final static String chat_modify_state = "api/customer/upUserServiceStatus";//更改
    public final static String chat_is_artificial = "api/customer/getIsArtificial";//当前客户人工

}
