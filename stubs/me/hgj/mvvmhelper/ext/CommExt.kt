// Stand-in for MvvmHelper (not served): resource, JSON and loading-dialog helpers.
package me.hgj.mvvmhelper.ext

import android.app.Activity
import android.app.ProgressDialog
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import me.hgj.mvvmhelper.base.appContext
import java.util.WeakHashMap

val gson: Gson = Gson()

fun Any?.toJsonStr(): String = gson.toJson(this)

fun getColorExt(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

fun getStringExt(@StringRes id: Int): String = appContext.getString(id)

@Suppress("DEPRECATION")
private val loadingDialogs = WeakHashMap<Activity, ProgressDialog>()

@Suppress("DEPRECATION")
fun Activity.showLoadingExt(message: String) {
    if (isFinishing) return
    val dialog = loadingDialogs.getOrPut(this) { ProgressDialog(this).apply { setCancelable(false) } }
    dialog.setMessage(message)
    if (!dialog.isShowing) dialog.show()
}

fun Activity.dismissLoadingExt() {
    loadingDialogs.remove(this)?.takeIf { it.isShowing }?.dismiss()
}
