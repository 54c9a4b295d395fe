package ua.com.wl.presentation.helpers.zxing

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * The scanner screen the app's scan contracts open: the library's capture screen, declared in the
 * manifest with a portrait orientation.
 */
class CapturePortraitActivity : CaptureActivity()
