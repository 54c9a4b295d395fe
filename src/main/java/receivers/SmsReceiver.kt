package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Receives the SMS retriever's broadcast and hands the consent intent (the system screen that asks
 * the person to share the message) to [onConsentIntent]; a broadcast without one hands null.
 */
class SmsReceiver : BroadcastReceiver() {

    var onConsentIntent: ((Intent?) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val consent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT)
        }
        onConsentIntent?.invoke(consent)
    }
}
