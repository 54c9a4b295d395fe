/*
 * Launches a ZXing scan in CapturePortraitActivity and returns the parsed scan result.
 * createIntent changes the ScanOptions it is given: it forces the QR_CODE, CODE_128 and EAN_13
 * formats, camera id 0, unlocked orientation and a prompt extra, replacing whatever the caller set
 * for these before building the intent.
 */
package ua.com.wl.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import ua.com.wl.presentation.helpers.zxing.CapturePortraitActivity

class QrScanContract : ActivityResultContract<ScanOptions, ScanIntentResult>() {
    override fun createIntent(context: Context, input: ScanOptions): Intent {
        input.setCaptureActivity(CapturePortraitActivity::class.java)
        input.setDesiredBarcodeFormats(listOf("QR_CODE", "CODE_128", "EAN_13"))
        input.run {
            addExtra("PROMPT_MESSAGE", "")
            addExtra("SCAN_CAMERA_ID", 0)
            addExtra("SCAN_ORIENTATION_LOCKED", false)
        }
        return input.createScanIntent(context)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ScanIntentResult = ScanIntentResult.parseActivityResult(resultCode, intent)
}
