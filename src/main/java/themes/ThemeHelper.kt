package themes

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import ua.com.wl.utils.theme_settings.AppTheme

object ThemeHelper {

    /** Switches the app to the stored [theme] name; an unknown name follows the system. */
    fun applyTheme(context: Context, theme: String?) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                AppTheme.LIGHT.theme -> AppCompatDelegate.MODE_NIGHT_NO
                AppTheme.DARK.theme -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
