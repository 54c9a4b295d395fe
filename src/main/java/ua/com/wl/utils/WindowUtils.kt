package ua.com.wl.utils

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import io.uployal.juicebar.R

/** Window setup shared by the app's activities. */
object WindowUtils {

    /** Lays the content out inside the system bars and paints the status bar in the app's background. */
    fun setup(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        window.statusBarColor = ContextCompat.getColor(activity, R.color.color_background_primary)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
