/*
 * Wraps the TranslateTextModel under the JSON key history so a Gson-parsed response can be
 * parcelled.
 */
package cn.solvevo.translate.data

import cn.solvevo.translate.data.models.TranslateTextModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class TranslateResultData(
    @SerializedName("history") val history: TranslateTextModel
) : Parcelable {
}
