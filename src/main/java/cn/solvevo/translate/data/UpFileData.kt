/*
 * Holds an upload's file id, user id, name and token as parsed by Gson; only fileName may be null.
 */
package cn.solvevo.translate.data

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Not a data class, so equals compares identity and no copy exists.
 */
@Parcelize
class UpFileData(
    @SerializedName("fileId")
    var fileId: String,
    @SerializedName("userId")
    var userId: String,
    @SerializedName("fileName")
    var fileName: String?,
    @SerializedName("token")
    var token: String
) : Parcelable
