package ua.com.wl.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The permissions location updates need: fine and coarse location. */
val PERMISSIONS: Array<String> = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
)

/** True when every one of [permissions] is granted to [context]. */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/** The location permissions under the names the screens use. */
object LocationPermissions {
    val PERMISSIONS: Array<String> get() = ua.com.wl.utils.PERMISSIONS
    val LOCATION_PERMISSIONS: Array<String> get() = ua.com.wl.utils.PERMISSIONS
    val permissions: Array<String> get() = ua.com.wl.utils.PERMISSIONS

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        ua.com.wl.utils.hasPermissions(context, permissions)
}
