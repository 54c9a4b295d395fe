/*
 * Adapts a QR scan screen to the Activity Result API. The input builder is set up for the portrait
 * capture activity and QR codes only, then built into the launch intent. The returned result is
 * parsed by the same builder type.
 */
package ua.com.wl.presentation.screens.referral.invite

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.util.Arrays
import scanner.ScanIntentBuilder
import ua.com.wl.presentation.helpers.zxing.CapturePortraitActivity

class CapturePortraitScanContract: ActivityResultContract<Any, Any?>() {

    override fun createIntent(context: Context, input: Any): Intent {
        // The input must be a ScanIntentBuilder; any other type fails this cast with a
        // ClassCastException.
        return with(input as ScanIntentBuilder) {
            captureActivity = CapturePortraitActivity::class.java
            desiredBarcodeFormats = Arrays.asList("QR_CODE")
            extras["PROMPT_MESSAGE"] = ""
            // Camera id 0 is passed as the scan camera, and the orientation is not locked.
            extras["SCAN_CAMERA_ID"] = 0
            extras["SCAN_ORIENTATION_LOCKED"] = false
            build()
        }
    }

    /**
     * Result parsing is delegated unchanged to ScanIntentBuilder, so whatever it returns for a
     * cancelled scan is passed back as is.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = ScanIntentBuilder
        .parseResult(resultCode, intent)
}
