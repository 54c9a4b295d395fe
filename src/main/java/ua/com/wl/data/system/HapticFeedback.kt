/*
 * Fires one vibration of the given length: a one-shot effect at default strength from API 26 on,
 * and the older millisecond call below that.
 */
package ua.com.wl.data.system

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration as feedback for a pick or a tap. */
object HapticFeedback {

    fun vibrate(context: Context, millis: Long) {
        // Ends silently when the service is not a Vibrator, and on the next line when the device
        // has no motor.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}
