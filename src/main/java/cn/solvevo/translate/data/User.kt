/*
 * Holds a user account record that Gson fills by the JSON key named in each SerializedName, and
 * that Parcelize makes Parcelable so it can be passed between components.
 */
package cn.solvevo.translate.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is a mutable var with no default, and isGuest is kept as an Int flag while the
 * three bind fields are Booleans.
 */
@Parcelize
data class User(
    @SerializedName("bindMobile")
    var bindMobile: Boolean,
    @SerializedName("bindQq")
    var bindQq: Boolean,
    @SerializedName("bindWx")
    var bindWx: Boolean,
    @SerializedName("coinAmount")
    var coinAmount: Int,
    @SerializedName("downTime")
    var downTime: String,
    @SerializedName("fullVipTime")
    var fullVipTime: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("intro")
    var intro: String,
    @SerializedName("isGuest")
    var isGuest: Int,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("qqName")
    var qqName: String,
    @SerializedName("vipTime")
    var vipTime: String,
    @SerializedName("wxName")
    var wxName: String
) : Parcelable
