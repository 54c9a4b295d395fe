/*
 * Holds the state shared by the sign screens: the phone number taken from the fragment's extras,
 * an auth state flow, and LiveData for whether a code may be resent and how many seconds are left.
 * requestSmsCode sends the request on the IO dispatcher. On success it disables resend and starts
 * a ResendTimer that counts down and later re-enables it. onCleared cancels that timer so it stops
 * writing to this view model once it is gone.
 */
package ua.com.wl.presentation.screens.auth

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import data.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import od.SmsCodeRequest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.presentation.screens.auth.AuthState
import zc.clearError
import zc.setError
import zc.setState
import java.util.concurrent.TimeUnit

open class BaseSignFragmentVM(
    extras: Bundle,
    application: Application,
    val configurator: Configurator,
    val authInteractor: AuthRepository
) : StatelessFragmentViewModel(application) {

    val stateFlow = MutableStateFlow<AuthState>(AuthState.Idle.INSTANCE)

    val resendEnabled = MutableLiveData(true)

    val phoneNumber = MutableLiveData<String>()

    val resendCountdown = MutableLiveData<String>()

    private var resendTimer: ResendTimer? = null

    init {
        phoneNumber.updateValue(extras.getString("phone_number"))
    }

    suspend fun requestSmsCode(updateState: Boolean) {
        // Returns at once unless resend is enabled, so a call made while a countdown is running
        // sends nothing.
        if (resendEnabled.value != true) return

        withContext(AppDispatchers.io) {
            val request: SmsCodeRequest.Builder.() -> Unit = {
                phoneNumber = this@BaseSignFragmentVM.phoneNumber.requireValue()
            }
            val builder = SmsCodeRequest.Builder()
            builder.request()
            authInteractor.changePassword(SmsCodeRequest(builder.phoneNumber))
        }.onSuccess {
            // Falls back to 30 seconds when the property is missing or not a number
            var interval = 30L
            try {
                interval = configurator.getString("DLP_AUTH_RESEND_SMS_INTERVAL_SECONDS", "").toLong()
            } catch (e: Exception) {
            }
            // With the default of 30, this is 30000 ms in total with ticks every 1000 ms, which
            // gives about thirty onTick updates.
            val time = TimeUnit.SECONDS.toMillis(interval)
            val sec = TimeUnit.SECONDS.toMillis(1)
            resendTimer = ResendTimer(this, time, sec).apply {
                // Resend is switched off before the timer starts and stays off until
                // ResendTimer.onFinish turns it back on.
                resendEnabled.updateValue(false)
                start()
            }
            // When updateState is false, only the timer restarts and the state flow keeps its
            // current state.
            if (updateState) stateFlow.setState(SignState.CodeSent)
        }.onFailure { error ->
            stateFlow.setError(error)
        }.onComplete {
            stateFlow.clearError()
        }
    }

    override fun onCleared() {
        // Without this cancel, a running timer would keep updating this view model's LiveData
        // after it is cleared.
        resendTimer?.cancel()
        resendTimer = null
        super.onCleared()
    }

}
