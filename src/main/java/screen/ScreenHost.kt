package screen

/** A screen shown in one of the main screen's tabs, which reaches the tabs through [toolbar.MainNavigator]. */
interface ScreenHost
