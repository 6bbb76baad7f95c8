/*
 * Models the payment options payload as a list of price packages and a list of payment channels.
 * Gson fills each property from the key named in its SerializedName annotation. @Parcelize makes
 * the whole tree Parcelable so it can travel in Bundles between Android components. Every property
 * is a var, so a screen can edit an item in place, such as setting its selected flag.
 */
package cn.solvevo.translate.data

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import math.ArithUtils

/**
 * Being a data class, equality and hashCode compare both lists element by element. Setting
 * selected on any nested item therefore changes whether two MemberData values are equal.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MemberData(
    @com.google.gson.annotations.SerializedName("payPrices")
    var payPrices: List<PayPrice>,
    @com.google.gson.annotations.SerializedName("payWays")
    var payWays: List<PayWay>
) : Parcelable {
    /**
     * One purchasable package. Because selected comes first and has a default, a positional
     * constructor call must still pass it, so named arguments are needed to skip it. It is a
     * constructor property, so Parcelize writes it out and a chosen item stays chosen across
     * parceling.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class PayPrice(
        // 为了添加一个选中字段
        var selected: Boolean = false,
        @com.google.gson.annotations.SerializedName("currency")
        var currency: String,
        @com.google.gson.annotations.SerializedName("discountPrice")
        var discountPrice: String, // 单位分
        @com.google.gson.annotations.SerializedName("iapProductId")
        var iapProductId: String,
        @com.google.gson.annotations.SerializedName("iapType")
        var iapType: String,
        @com.google.gson.annotations.SerializedName("id")
        var id: Int,
        @com.google.gson.annotations.SerializedName("image")
        var image: String,
        @com.google.gson.annotations.SerializedName("imageSelected")
        var imageSelected: String,
        @com.google.gson.annotations.SerializedName("initialPrice")
        var initialPrice: String,
        @com.google.gson.annotations.SerializedName("intro")
        var intro: String, // 用于描述商品详情
        @com.google.gson.annotations.SerializedName("isIap")
        var isIap: Int,
        @com.google.gson.annotations.SerializedName("name")
        var name: String,
        @com.google.gson.annotations.SerializedName("payCoupon")
        var payCoupon: String,
        @com.google.gson.annotations.SerializedName("payCouponId")
        var payCouponId: Int,
        @com.google.gson.annotations.SerializedName("payCouponMoney")
        var payCouponMoney: Int,
        @com.google.gson.annotations.SerializedName("payCouponName")
        var payCouponName: String,
        @com.google.gson.annotations.SerializedName("priceType")
        var priceType: Int,
        @com.google.gson.annotations.SerializedName("quantity")
        var quantity: Int,
        @com.google.gson.annotations.SerializedName("rate")
        var rate: Double,
        @com.google.gson.annotations.SerializedName("remark")
        var remark: String,
        @com.google.gson.annotations.SerializedName("scene")
        var scene: String,
        @com.google.gson.annotations.SerializedName("scheme")
        var scheme: String,
        @com.google.gson.annotations.SerializedName("versionList")
        var versionList: String
    ) : Parcelable {
        // The getter has no backing field, so it is recomputed from the current discountPrice on
        // each access. Neither Gson nor Parcelize stores it.
        val discountPriceYuan: String
            get() {
            // Divides the string by "100" with scale 0, so "9900" becomes "99"; a remainder such as
            // "9950" is rounded half up by ArithUtils.div, giving "100".
            return ArithUtils.div(this.discountPrice, "100", 0)
        }
    }
    /**
     * One payment channel. theOrder is stored as received, and this class applies no sorting by
     * it. selected, like in PayPrice, has no SerializedName and is parceled with the other
     * constructor properties.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class PayWay(
        var selected: Boolean = false,
        @com.google.gson.annotations.SerializedName("channel")
        var channel: String,
        @com.google.gson.annotations.SerializedName("channelKey")
        var channelKey: String,
        @com.google.gson.annotations.SerializedName("id")
        var id: Int,
        @com.google.gson.annotations.SerializedName("image")
        var image: String,
        @com.google.gson.annotations.SerializedName("name")
        var name: String,
        @com.google.gson.annotations.SerializedName("theOrder")
        var theOrder: Int
    ) : Parcelable
}
