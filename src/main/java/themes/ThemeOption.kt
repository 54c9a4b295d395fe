package themes

import ua.com.wl.utils.theme_settings.AppTheme

/** A theme as offered in the settings list, under its shown [title]. */
data class ThemeOption(val appTheme: AppTheme, val title: String)
