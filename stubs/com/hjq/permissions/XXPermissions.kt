// Stand-in for XXPermissions (not served): checks and requests runtime permissions through the platform.
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class XXPermissions private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()

    fun permission(vararg names: String) = apply { permissions.addAll(names) }

    fun request(callback: OnPermissionCallback) {
        val denied = permissions.filter { !isGranted(context, it) }
        if (denied.isEmpty()) return callback.onGranted(ArrayList(permissions), true)
        val activity = findActivity(context) as ComponentActivity
        val key = "XXPermissions#" + System.nanoTime()
        val report = {
            val granted = permissions.filter { isGranted(activity, it) }
            val still = permissions - granted.toSet()
            if (granted.isNotEmpty()) callback.onGranted(granted, still.isEmpty())
            if (still.isNotEmpty()) callback.onDenied(still,
                still.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
        val registry = activity.activityResultRegistry
        // The all-files settings page opens only when MANAGE_EXTERNAL_STORAGE is the sole denied
        // name. Mixed with other permissions, it goes to the ordinary runtime request, which
        // cannot grant it, whereas XXPermissions handles such special permissions on their own.
        if (Build.VERSION.SDK_INT >= 30 && denied == listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) {
                launcher?.unregister(); report()
            }
            launcher.launch(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri(activity)))
        } else {
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
                launcher?.unregister(); report()
            }
            launcher.launch(denied.toTypedArray())
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun isGranted(context: Context, vararg names: String): Boolean = names.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED ||
                (it == Manifest.permission.MANAGE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= 30 &&
                    Environment.isExternalStorageManager())
        }

        @JvmStatic
        fun startPermissionActivity(context: Context, permissions: List<String>) {
            // The permissions argument is ignored here, and the app details page always opens.
            // XXPermissions chooses the settings page from the permissions given.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(context))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        private fun packageUri(context: Context) = Uri.fromParts("package", context.packageName, null)

        private fun findActivity(context: Context): Activity {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            error("permission request needs an Activity")
        }
    }
}
