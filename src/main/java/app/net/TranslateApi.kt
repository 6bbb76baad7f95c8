/*
 * Builds the app's backend calls: each function pairs a fixed API path with its request parameters
 * and a response parser, and returns an Await that the caller awaits to get the decoded result.
 * Most calls post JSON. The body is either a caller-built JSON string passed through addAll, a
 * small map serialized with toJsonStr, or single fields set with add. Calls that send a file post
 * a form instead. Single results are decoded by ResponseParser and paged results by
 * PageResponseParser. The opt-in is needed because javaType, used for every parser type, is
 * experimental stdlib API.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.net

import cn.solvevo.translate.data.AdData
import cn.solvevo.translate.data.AppConfigData
import cn.solvevo.translate.data.AppUserData
import cn.solvevo.translate.data.CouponResultData
import cn.solvevo.translate.data.CreateOrderData
import cn.solvevo.translate.data.FreeCountData
import cn.solvevo.translate.data.MemberData
import cn.solvevo.translate.data.QueryOrderData
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.data.models.AudioListModel
import cn.solvevo.translate.data.models.CollectModel
import cn.solvevo.translate.data.models.TranslateTextModel

import com.daldero.library.net.entity.base.ApiEncryptPageResponse

import coroutines.Await

import java.io.File

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import me.hgj.mvvmhelper.ext.toJsonStr

import parser.PageResponseParser
import parser.ResponseParser

import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/**
 * Holds no state, so any function can be called in any order. Each call starts a fresh RxHttp
 * builder.
 */
object TranslateApi {
    /** 账号注销 */
    fun logout(isCloseAccount:Int): Await<String> {
        // The Int is wrapped in a one-key map and serialized, so the body carries an
        // isCloseAccount field. The reply is kept as a raw String with no further decoding.
        return RxHttp.postEncryptJson("api/user/logout")
            .addAll(mutableMapOf("isCloseAccount" to isCloseAccount).toJsonStr())
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 添加收藏 */
    fun addUserCollect(jsonStr:String): Await<String> {
        // jsonStr is forwarded verbatim, so the caller must supply well-formed JSON with the
        // fields the endpoint expects; nothing here checks it.
        return RxHttp.postEncryptJson("api/translate/addUserCollect")
            .addAll(jsonStr)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 添加免费使用次数 */
    fun addUserFree(): Await<String> {
        // Sends no parameters at all; the request consists of the path alone.
        return RxHttp.postEncryptJson("api/user/addUserFree")
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 清空文本翻译历史记录 */
    fun clearUserHistory(jsonStr:String): Await<String> {
        // jsonStr is a JSON object; its type field picks which kind of history is cleared.
        return RxHttp.postEncryptJson("api/translate/clearUserHistory")
            .addAll(jsonStr)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 创建订单 */
    fun createOrder(map:Map<String,Any>): Await<CreateOrderData> {
        // Values are typed Any, so toJsonStr decides how each one is rendered. The decoded
        // CreateOrderData is all the caller gets back.
        return RxHttp.postEncryptJson("api/pay/createOrder")
            .addAll(map.toJsonStr())
            .toAwait(ResponseParser<CreateOrderData>(typeOf<CreateOrderData>().javaType))
    }


    /** 删除收藏 */
    fun deleteUserCollect(userCollectId:Int): Await<String> {
        // The id is set as one named parameter with add instead of a serialized string.
        return RxHttp.postEncryptJson("api/translate/delUserCollect")
            .add("userCollectId",userCollectId)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 删除翻译音频 */
    fun deleteUserVoice(source:String,target:String): Await<String> {
        // Both language codes are required strings; they are passed as given, with no check for
        // empty values.
        return RxHttp.postEncryptJson("api/translate/delUserVoice")
            .add("source",source)
            .add("target",target)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 查看广告 */
    fun viewAds(mapStr:String): Await<MutableList<AdData>> {
        // typeOf keeps the generic argument, so the parser receives MutableList<AdData> as a full
        // parameterized type rather than a raw List. That lets each element decode as AdData.
        return RxHttp.postEncryptJson("api/ad/view")
            .addAll(mapStr)
            .toAwait(ResponseParser<MutableList<AdData>>(typeOf<MutableList<AdData>>().javaType))
    }

    /** 获取应用配置 */
    fun getAppConfig(): Await<AppConfigData> {
        // Like getUserFreeCount below, this takes no input and decodes a single object.
        return RxHttp.postEncryptJson("api/app/getConfig")
            .toAwait(ResponseParser<AppConfigData>(typeOf<AppConfigData>().javaType))
    }

    /** 获取用户免费翻译剩余次数 */
    fun getUserFreeCount(): Await<FreeCountData> {
        return RxHttp.postEncryptJson("api/user/getUserFreeCount")
            .toAwait(ResponseParser<FreeCountData>(typeOf<FreeCountData>().javaType))
    }


    /** 文字翻译 */
    fun getGeneralTranslate(jsonStr:String): Await<TranslateResultData> {
        return RxHttp.postEncryptJson("api/translate/getGeneralTranslate")
            .addAll(jsonStr)
            .toAwait(ResponseParser<TranslateResultData>(typeOf<TranslateResultData>().javaType))
    }

    /** 游客登录 */
    fun loginAsGuest(): Await<AppUserData> {
        // Despite taking no arguments, this returns the same AppUserData type as the mobile and
        // WeChat logins.
        return RxHttp.postEncryptJson("api/user/loginByUserToken")
            .toAwait(ResponseParser<AppUserData>(typeOf<AppUserData>().javaType))
    }

    /** 获取用户翻译历史记录 */
    fun getLastUserHistoryList(): Await<MutableList<TranslateTextModel>> {
        return RxHttp.postEncryptJson("api/translate/getLastUserHistoryList")
            .toAwait(ResponseParser<MutableList<TranslateTextModel>>(typeOf<MutableList<TranslateTextModel>>().javaType))
    }

    /** 获取会员价格 */
    fun getMemberPrice(jsonStr:String): Await<MemberData> {
        return RxHttp.postEncryptJson("api/order/getPrice")
            .addAll(jsonStr)
            .toAwait(ResponseParser<MemberData>(typeOf<MemberData>().javaType))
    }

    /** 获取可用优惠劵 */
    fun getCoupons(mapStr:String): Await<CouponResultData> {
        return RxHttp.postEncryptJson("api/order/getCoupons")
            .addAll(mapStr)
            .toAwait(ResponseParser<CouponResultData>(typeOf<CouponResultData>().javaType))
    }
    /** 图片翻译  */
    fun getPictureTranslate(path:String,source:String,target:String): Await<TranslateResultData> {
        // The image is sent as the form part named file, read from the given path. The language
        // pair goes in ordinary form fields.
        return RxHttp.postEncryptForm("api/translate/getPictureTranslate")
            .addFile("file",path)
            .add("source",source)
            .add("target",target)
            .toAwait(ResponseParser<TranslateResultData>(typeOf<TranslateResultData>().javaType))
    }

    /** 获取用户收藏列表 */
    fun getUserCollectList(page: Int): Await<ApiEncryptPageResponse<CollectModel>> {
        // PageResponseParser is given only the element type. It builds the ApiEncryptPageResponse
        // wrapper around CollectModel itself.
        return RxHttp.postEncryptJson("api/translate/getUserCollectList")
            .add("page",page)
            .toAwait(PageResponseParser<CollectModel>(typeOf<CollectModel>().javaType))
    }

    /** 获取文本翻译历史记录 */
    fun getUserHistoryList(jsonStr:String): Await<MutableList<TranslateTextModel>> {
        // This uses the same path as getUserHistoryPage. Here the reply is decoded as a flat list,
        // so it only works when the server returns a bare array for the given jsonStr.
        return RxHttp.postEncryptJson("api/translate/getUserHistoryList")
            .addAll(jsonStr)
            .toAwait(ResponseParser<MutableList<TranslateTextModel>>(typeOf<MutableList<TranslateTextModel>>().javaType))
    }

    /** 获取用户翻译历史记录分页 */
    fun getUserHistoryPage(jsonStr:String): Await<ApiEncryptPageResponse<TranslateTextModel>> {
        // This hits the same path as getUserHistoryList but decodes a page wrapper. Changing one
        // parser does not affect the other.
        return RxHttp.postEncryptJson("api/translate/getUserHistoryList")
            .addAll(jsonStr)
            .toAwait(PageResponseParser<TranslateTextModel>(typeOf<TranslateTextModel>().javaType))
    }

    /** 获取用户语音翻译记录分页 */
    fun getUserVoiceListByPage(page: Int,source:String,target:String): Await<ApiEncryptPageResponse<AudioListModel>> {
        // Paging is by the page number alone. The source and target pair filters which voice
        // records come back.
        return RxHttp.postEncryptJson("api/translate/getUserVoiceListByPage")
            .add("page",page)
            .add("source",source)
            .add("target",target)
            .toAwait(PageResponseParser<AudioListModel>(typeOf<AudioListModel>().javaType))
    }

    /** 获取验证码 */
    fun getVerifyCode(mobile:String): Await<String> {
        // The mobile number is sent in a one-key JSON map. The code it triggers is then passed to
        // loginByMobile as verifyCode.
        return RxHttp.postEncryptJson("api/user/getVerifyCode")
            .addAll(mutableMapOf("mobile" to mobile).toJsonStr())
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 语音翻译 */
    fun getVoiceTranslate(file:File,source:String,target:String,type:String): Await<String> {
        // This takes a File object, whereas getPictureTranslate takes a path string. The reply is
        // returned as a plain String, not TranslateResultData.
        return RxHttp.postEncryptForm("api/translate/getVoiceTranslate")
            .addFile("file",file)
            .add("type",type)
            .add("source",source)
            .add("target",target)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

    /** 手机号登录 */
    fun loginByMobile(mobile:String,verifyCode:String): Await<AppUserData> {
        // The two credentials are serialized together into one JSON object.
        return RxHttp.postEncryptJson("api/user/loginByMobileNew")
            .addAll(
                mutableMapOf(
                    "mobile" to mobile,
                    "verifyCode" to verifyCode
                ).toJsonStr()
            )
            .toAwait(ResponseParser<AppUserData>(typeOf<AppUserData>().javaType))
    }

    /** 微信登录 */
    fun loginByWxCode(code:String): Await<AppUserData> {
        // The code value is forwarded unchanged in a one-key map.
        return RxHttp.postEncryptJson("api/user/loginOrBindByWxCode")
            .addAll(mutableMapOf("code" to code).toJsonStr())
            .toAwait(ResponseParser<AppUserData>(typeOf<AppUserData>().javaType))
    }

    /** 查询订单 */
    fun queryOrder(orderNo:String): Await<QueryOrderData> {
        // orderNo is typically the value returned inside CreateOrderData, sent back to check the
        // payment state.
        return RxHttp.postEncryptJson("api/order/queryOrder")
            .add("orderNo",orderNo)
            .toAwait(ResponseParser<QueryOrderData>(typeOf<QueryOrderData>().javaType))
    }

    /** 移除收藏 */
    fun removeUserCollect(jsonStr:String): Await<String> {
        // This is distinct from deleteUserCollect: it uses another path and takes a JSON body
        // instead of a single id.
        return RxHttp.postEncryptJson("api/translate/removeUserCollect")
            .addAll(jsonStr)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }


    /** 文件上传 */
    fun uploadFile(path:String): Await<String> {
        // This sends only the file part, with no language fields. The server's reply comes back as
        // a String.
        return RxHttp.postEncryptForm("api/translate/uploadFile")
            .addFile("file",path)
            .toAwait(ResponseParser<String>(typeOf<String>().javaType))
    }

}
