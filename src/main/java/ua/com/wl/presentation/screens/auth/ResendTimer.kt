/*
 * Counts down the resend delay for a BaseSignFragmentVM. On each tick it writes the whole seconds
 * left to resendCountdown. On finish it re-enables resend and sets the countdown text back to the
 * configured interval.
 */
package ua.com.wl.presentation.screens.auth

import android.os.CountDownTimer
import ua.com.wl.core.extensions.lifecycle.updateValue

class ResendTimer(
    val viewModel: BaseSignFragmentVM,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        viewModel.resendEnabled.updateValue(true)
        val countdown = viewModel.resendCountdown
        // Falls back to 30 seconds when the property is missing or not a number
        var interval = 30L
        try {
            interval = viewModel.configurator.getString("DLP_AUTH_RESEND_SMS_INTERVAL_SECONDS", "").toLong()
        } catch (e: Exception) {
        }
        countdown.updateValue(interval.toString())
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the value, so 29500 ms left shows as 29.
        viewModel.resendCountdown.updateValue((millisUntilFinished / 1000).toString())
    }
}
