package cn.solvevo.translate.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Payment request fields, all carried as strings, including timestamp; Gson maps each from its
 * lower-case JSON key, so renaming a property needs its SerializedName kept.
 */
@Parcelize
data class PayParam(
    @SerializedName("appid")
    val appid: String,
    @SerializedName("noncestr")
    val noncestr: String,
    @SerializedName("partnerid")
    val partnerid: String,
    @SerializedName("paypackage")
    val paypackage: String,
    @SerializedName("prepayid")
    val prepayid: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("timestamp")
    val timestamp: String
) : Parcelable
