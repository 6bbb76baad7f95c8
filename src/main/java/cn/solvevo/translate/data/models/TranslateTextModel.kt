/*
 * Holds one translation record read from JSON by Gson and passed whole between screens as a
 * Parcelable; isCollect and photoData are var so they can change after loading.
 */
package cn.solvevo.translate.data.models

import android.os.Parcelable
import cn.solvevo.translate.R
import cn.solvevo.translate.data.TranslatePhotoData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslateTextModel(
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isCollect")
    var isCollect: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("transResult")
    val transResult: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Int,
    var photoData: TranslatePhotoData?
) : Parcelable {
    /**
     * Read anew each time, so it follows isCollect: 1 gives the collected drawable, any other
     * value the uncollected one.
     */
    val collectIcon: Int get() = if (isCollect == 1) R.drawable.ic_translate_collect else R.drawable.ic_translate_un_collect
}
