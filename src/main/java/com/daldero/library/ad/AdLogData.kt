/*
 * Immutable record of one ad event, built in AdCallbacks from the ad id and an AdLogStatus code.
 */
package com.daldero.library.ad

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class AdLogData(@SerializedName("logId") val logId: String,
                     @SerializedName("status")val status: Int,
                     @SerializedName("errMsg")val errMsg:String):Parcelable
