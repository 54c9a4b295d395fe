package helpers

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import receivers.SmsReceiver

/** The run of 4 to 6 digits in an SMS that is taken as its code. */
private val SMS_CODE = Regex("\\b\\d{4,6}\\b")

/**
 * Asks the SMS retriever to wait for the next message (any sender) and registers [receiver] for
 * its broadcast in [activity]; [onConsentIntent] gets the consent screen to launch.
 */
fun View.registerSmsReceiver(activity: Activity, receiver: SmsReceiver, onConsentIntent: (Intent?) -> Unit) {
    receiver.onConsentIntent = onConsentIntent
    SmsRetriever.getClient(activity).startSmsUserConsent(null)
    ContextCompat.registerReceiver(
        activity,
        receiver,
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        SmsRetriever.SEND_PERMISSION,
        null,
        ContextCompat.RECEIVER_EXPORTED
    )
}

/** Calls [onCode] with the code found in this message text, if there is one. */
fun String?.parseSmsCode(onCode: (String) -> Unit) {
    this ?: return
    SMS_CODE.find(this)?.value?.let(onCode)
}
