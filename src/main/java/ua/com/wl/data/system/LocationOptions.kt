package ua.com.wl.data.system

/**
 * How [LocationHelper] treats disabled location settings: with [resolveSettings] it requests no
 * updates while GPS is off, and with [showSettingsDialog] it also asks the user to turn it on.
 */
data class LocationOptions(
    val resolveSettings: Boolean = false,
    val showSettingsDialog: Boolean = false,
)
