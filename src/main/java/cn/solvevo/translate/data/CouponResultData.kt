/*
 * Holds a coupon query result that Gson fills through the SerializedName keys and that Parcelize
 * lets pass between Android components; each coupon carries its config, and its remaining time is
 * computed from that config.
 */
package cn.solvevo.translate.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 优惠券查询结果
 */
@Parcelize
data class CouponResultData(
    @SerializedName("payCoupons")
    val payCoupons: List<PayCoupon>
) : Parcelable {
    @Parcelize
    data class PayCoupon(
        @SerializedName("configJson")
        val configJson: ConfigJson,
        @SerializedName("id")
        val id: Int,
        @SerializedName("money")
        val money: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("remark")
        val remark: String,
        var couponType: String,
        var isActive: Int = 0,
        var createTime: Long = 0,
    ) : Parcelable {
        /**
         * 检查确定优惠券的剩余有效时间
         */
        val remainingMillis: Long
            get() {
                val currentTime = System.currentTimeMillis()
                // validTime is seconds as text; a non-numeric value throws NumberFormatException.
                val validTimeMillis = (configJson.validTime.toInt() * 1000).toLong()  // 将秒转换为毫秒
                // The modulo makes the countdown restart every period instead of ending: validTime
                // "3600" and 5,000,000 ms elapsed give 3,600,000 - 1,400,000 = 2,200,000 ms. A
                // zero validTime throws ArithmeticException.
                return validTimeMillis - (currentTime - createTime) % validTimeMillis
            }

        /**
         * Every config value arrives as a string and is parsed only where it is used.
         */
        @Parcelize
        data class ConfigJson(
            @SerializedName("intro")
            val intro: String,
            @SerializedName("remark")
            val remark: String,
            @SerializedName("validTime")
            val validTime: String,
            @SerializedName("title")
            val title: String,
            @SerializedName("minPrice")
            val minPrice: String,
        ) : Parcelable
    }


}
