/*
 * Plain holders for the chat library's rows: ChatEntity as the list answer gives it, plus one
 * class per message kind carrying an id, content or path, and time. Server rows also carry
 * userType. Only PhotoEntity is Serializable, so a list of them can travel in an Intent extra to
 * the preview screen.
 */
package com.melretia.onlinelibrary.Entities

import java.io.Serializable

/** One row of api/customer/getUserChatList: contentType 1 text, 2 photo, 3 video; userType 1 user, 2 server, 3 robot. */
class ChatEntity(
    val id: Int, val content: String?, val createTime: String?, val contentType: Int, val userType: Int, val type: Int,
    val appProblemReplyId: String?,
)

class ArtificialEntity(@get:JvmName("getIsArtificial") val isArtificial: Int)

class MsgEntity(val msgCount: String?)

class VideoFileEntity(val videoFileUrl: String?)

/** A photo the preview screen shows. */
class PhotoEntity(val path: String?, val type: Int) : Serializable

class UserRequestEntity(val id: Int, val content: String?, val time: String?, val usrAvartar: String?)

class ServerAnswerEntity(val id: Int, val content: String?, val time: String?, val userType: Int)

/** A robot greeting packed as "title&phone&wechat". */
class DefaultChatEntity(val id: Int, val title: String, val userPhone: String, val weChat: String, val time: String?)

class CommonAnswerEntity(val id: Int, val content: String?, val time: String?)

class AutoAnswerEntity(val id: Int, val content: String?, val time: String?, val appProblemReplyId: String?)

class RobotUnknowAnswerEntity(val id: Int, val content: String?, val time: String?)

class StateChatEntity(val id: Int, val title: String?, val time: String?)

class SearchAnswerEntity(val id: Int, val content: String?, val time: String?)

class UserChatPhotoEntity(val id: Int, val path: String?, val time: String?, val userAvartar: String?)

class ServerChatPhotoEntity(val id: Int, val path: String?, val time: String?, val userType: Int)

class UserChatVideoEntity(val id: Int, val path: String?, val time: String?, val usrAvartar: String?)

class ServerChatVideoEntity(val id: Int, val path: String?, val time: String?, val userType: Int)
