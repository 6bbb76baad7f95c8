/*
 * Holds the result of an order query parsed by Gson, where login, order and VIP states arrive as
 * Int codes rather than booleans.
 */
package cn.solvevo.translate.data

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
@SuppressLint("ParcelCreator")
data class QueryOrderData(
    @SerializedName("isLogin") val isLogin: Int,
    @SerializedName("orderNo") val orderNo: String,
    @SerializedName("orderStatus") val orderStatus: Int,
    @SerializedName("vipIsValid") val vipIsValid: Int,
    @SerializedName("vipTime") val vipTime: String
) : Parcelable {
    /**
     * Only orderStatus 1 counts as paid, so 0, 2 or any other code returns false.
     */
    fun isPaid() = orderStatus == 1
}
