package scanner

import android.content.Context
import android.content.Intent
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions

/**
 * What a scan launch asks for (the scanner screen, the barcode formats it accepts, extras for the
 * scanner), built into the scanner's intent through zxing-android-embedded's [ScanOptions].
 */
class ScanIntentBuilder(private val context: Context) {

    var captureActivity: Class<*>? = null

    var desiredBarcodeFormats: Collection<String>? = null

    val extras = mutableMapOf<String, Any>()

    fun build(): Intent = ScanOptions().apply {
        this@ScanIntentBuilder.captureActivity?.let { setCaptureActivity(it) }
        desiredBarcodeFormats?.let { setDesiredBarcodeFormats(it) }
        extras.forEach { (key, value) -> addExtra(key, value) }
    }.createScanIntent(context)

    companion object {
        /** The scanned contents, or a result with none when the scan was cancelled. */
        @JvmStatic
        fun parseResult(resultCode: Int, intent: Intent?): ScanIntentResult =
            ScanIntentResult.parseActivityResult(resultCode, intent)
    }
}
