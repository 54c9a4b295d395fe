package ua.com.wl.utils

import android.content.Intent
import androidx.activity.ComponentActivity
import ua.com.wl.presentation.helpers.zxing.CapturePortraitActivity

/**
 * The caller's input object is modified in place, so these settings override its own values on
 * every launch.
 */
class QrScanContract : c.a_2<ra.a_2, Any>() {
    override fun a(context: ComponentActivity, input: ra.a_2): Intent {
        input.d = CapturePortraitActivity::class.java
        // Only these three barcode formats are accepted.
        input.c = listOf("QR_CODE", "CODE_128", "EAN_13")
        input.b.run {
            put("PROMPT_MESSAGE", "")
            put("SCAN_CAMERA_ID", 0)
            put("SCAN_ORIENTATION_LOCKED", false)
        }
        // The Intent is built only after all fields are set.
        return input.a()
    }

    /**
     * The result may be null.
     */
    override fun c(resultCode: Int, intent: Intent?): Any? = ra.a_2.b(resultCode, intent)
}
