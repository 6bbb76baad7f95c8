package cn.solvevo.translate.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 创建订单后返回的数据
 */
@Parcelize
data class CreateOrderData(
    @SerializedName("money")
    val money: Int,
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("payParam")
    val payParam: PayParam?,
    @SerializedName("payUrl")
    val payUrl: String?
) : Parcelable
