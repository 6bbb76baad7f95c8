/*
 * Carries the signed payment parameters parsed by Gson, mapping the lowercase JSON keys to
 * camel-case names, as a parcelable value.
 */
package cn.solvevo.translate.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Every field is a non-null String, timestamp included, so values are kept exactly as received.
 */
@Parcelize
data class PayParam(
    @SerializedName("appid")
    val appId: String,
    @SerializedName("noncestr")
    val nonceStr: String,
    @SerializedName("partnerid")
    val partnerId: String,
    @SerializedName("paypackage")
    val payPackage: String,
    @SerializedName("prepayid")
    val prepayId: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("timestamp")
    val timestamp: String
) : Parcelable
