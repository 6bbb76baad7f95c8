/*
 * Groups the language lists parsed by Gson for photo, text and audio input into one parcelable
 * value; only text can be reassigned.
 */
package cn.solvevo.translate.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class LanguageTypeData(
    @SerializedName("photo") val photo: List<LanguageData>,
    @SerializedName("text") var text: List<LanguageData>,
    @SerializedName("audio") val audio: List<LanguageData>
) : Parcelable
