package cn.solvevo.translate.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Result of a photo translation: source and target language, summed source and translated text,
 * and pasteImg.
 */
@Parcelize
data class TranslatePhotoData(
    @SerializedName("from") val from: String,
    @SerializedName("pasteImg") val pasteImg: String,
    @SerializedName("sumDst") val sumDst: String,
    @SerializedName("sumSrc") val sumSrc: String,
    @SerializedName("to") val to: String
) : Parcelable {
}
