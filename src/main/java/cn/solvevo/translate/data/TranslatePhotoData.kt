package cn.solvevo.translate.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Result of a photo translation: source and target language, summed source and translated text,
 * and pasteImage (JSON key pasteImg).
 */
@Parcelize
data class TranslatePhotoData(
    @SerializedName("from") val from: String,
    @SerializedName("pasteImg") val pasteImage: String,
    @SerializedName("sumDst") val summaryDst: String,
    @SerializedName("sumSrc") val summarySrc: String,
    @SerializedName("to") val to: String
) : Parcelable {
}
