package cn.solvevo.translate.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 语言数据类
 */
@Parcelize
data class LanguageData(
    @SerializedName("code")
    val code: String,
    @SerializedName("icon")
    val icon: Int,
    @SerializedName("name")
    val name: String
) : Parcelable
