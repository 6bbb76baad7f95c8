package cn.solvevo.translate.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A login's answer: the session id and the user (absent for a bare guest session). */
@Parcelize
data class AppUserData(
    val sessionId: String = "",
    val user: User? = null
) : Parcelable
