package ua.com.wl.utils.theme_settings

/** The app's colour themes, with the name each is stored under in the settings. */
enum class AppTheme(val theme: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark")
}
