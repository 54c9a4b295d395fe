/*
 * Runs sign-up by loyalty card for a user passed in the fragment arguments, then fills in that
 * user's profile. signUpByLoyaltyCard sends the sign-up request on the IO dispatcher and, on
 * success, starts updateProfile. Both steps report loading, errors and events through viewState.
 * Network connectivity is mirrored into networkAvailable for as long as the view model lives.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.liveDataContext
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.dlp.core.navigation_models.User
import ua.com.wl.presentation.screens.auth.sign_up.SignUpEvent
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.NetworkStatusTracker
import ua.com.wl.utils.splitName
import analytics.Analytics
import data.repository.AuthRepository
import data.repository.ConsumerInteractor
import config.AppBuildConfig
import requests.signUpRequest
import request.profileRequest
import state.DeleteState
import stateflow.hideLoading
import stateflow.postEvent
import stateflow.setLoading
import stateflow.showError
import stateflow.showLoading

class SignUpByLoyaltyCardFragmentVM(
    extras: Bundle,
    application: Application,
    val configurator: Configurator,
    val consumerInteractor: ConsumerInteractor,
    val authInteractor: AuthRepository,
    val analytics: Analytics,
    val appBuildConfig: AppBuildConfig,
    networkStatusTracker: NetworkStatusTracker
) :
    StatelessFragmentViewModel(application) {

    /**
     * Filled only by the connectivity collector started in init.
     */
    val networkAvailable: MutableLiveData<Boolean> = MutableLiveData()

    val viewState: MutableStateFlow<DeleteState> = MutableStateFlow(DeleteState.LoadingState)
    /**
     * The step starts at Start; content exposes it as LiveData for the fragment.
     */
    val contentState: MutableStateFlow<LoyaltyCardStep> = MutableStateFlow(LoyaltyCardStep.Start.INSTANCE)
    val content: LiveData<LoyaltyCardStep> = contentState.asLiveData(liveDataContext())

    /**
     * Null until an event is set, so observers of errors first see null.
     */
    val errorState: MutableStateFlow<LoyaltyCardEvent?> = MutableStateFlow(null)
    val errors: LiveData<LoyaltyCardEvent?> = errorState.asLiveData(liveDataContext())

    /**
     * Read from the arguments under the key "user"; stays null when absent, and sign-up cannot
     * build its request then.
     */
    val user: User? = extras.getParcelable<User>("user")

    val loyaltyBarcode: MutableLiveData<String> = MutableLiveData<String>()

    init {
        viewModelScope.launch {
            networkStatusTracker.connectivity.collectLatest {
                networkAvailable.value = it
            }
        }
    }

    /**
     * When withLoyaltyBarcode is true, loyaltyBarcode must already hold a value, which is trimmed
     * before sending; when false, the barcode is sent as null.
     */
    suspend fun signUpByLoyaltyCard(withLoyaltyBarcode: Boolean) {
        viewState.setLoading()
        withContext(AppDispatchers.io) {
            val request = signUpRequest {
                // Each !! throws inside the IO block if user or that field is null, so the city,
                // phone number and SMS code must all be present.
                cityId { user?.cityId!! }
                phoneNumber { user?.phoneNumber!! }
                smsCode { user?.smsCode!! }
                loyaltyBarcode {
                    if (withLoyaltyBarcode) this@SignUpByLoyaltyCardFragmentVM.loyaltyBarcode.requireValue().trim() else null
                }
            }
            authInteractor.signUp(
                request,
                appBuildConfig.clientId
            )
        }
            .onError { error ->
                viewState.showError(throwable = error)
            }
            .onComplete {
                // Hides the loading state once sign-up finishes.
                viewState.hideLoading()
            }
            .onSuccess {
                // Reached only after a successful sign-up, so analytics and token delivery never
                // run for a failed attempt.
                analytics.signUp()
                FirebaseTokenDeliveryWorker.enqueue(appContext)
                // The profile update runs in its own coroutine on viewModelScope, so
                // signUpByLoyaltyCard does not wait for it to finish.
                viewModelScope.launch {
                    updateProfile()
                }
            }
    }

    suspend fun updateProfile() {
        viewState.showLoading()
        withContext(AppDispatchers.io) {
            // The user's full name is split into first name, family name and patronymic for the
            // profile request.
            val names = user?.name.splitName()
            // The email is sent only when the email field is enabled in the configuration
            val email = if (configurator.getBoolean("DLP_AUTH_SHOW_EMAIL_FIELD", false))
                user?.email?.trim() else null
            val requestName = profileRequest {
                firstName { names.firstName }
                lastName { names.familyName }
                middleName { names.patronymic }
                email { email }
            }
            consumerInteractor.updateProfile(data = requestName)
        }.onSuccess {
            // Signals that sign-up and the profile update are both done.
            viewState.postEvent(SignUpEvent.Updated)
        }.onError { error ->
            viewState.showError(error)
        }.onComplete {
            // Loading is cleared after the success or error handling.
            viewState.hideLoading()
        }
    }
}
