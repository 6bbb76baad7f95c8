package cn.solvevo.translate.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 剩余可用的免费次数
 */
@Parcelize
data class FreeCountData(
    @SerializedName("freeCount")
    val freeCount: Int
) : Parcelable
