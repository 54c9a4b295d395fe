/*
 * Drives the sign-in screen in which a phone number and an SMS code are exchanged for a session.
 * On its first lifecycle creation it may request an SMS code, and it copies incoming SmsCode
 * events into errorMessage, which holds the code that signIn later sends. signIn moves viewState
 * through loading, then navigation or error, then completion. Network status is mirrored into
 * LiveData for the whole life of the view model, and a deep-link helper resolves a shop and stores
 * it on the profile.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import analytics.Analytics
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import deeplink.DeepLink
import deeplink.parseDeepLink
import data.repository.AuthRepository
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.profileRequest
import requests.signInRequest
import state.DeleteState
import state.markCompleted
import state.navigate
import state.showError
import state.startLoading
import state.stopLoading
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM
import ua.com.wl.utils.NetworkStatusTracker
import ua.com.wl.utils.InputValidator as Validator
import ua.com.wl.utils.ioDispatcher
import ui.UiEvent
import validation.isValidPhone

class SignInFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    authInteractor: AuthRepository,
    private val consumerInteractor: ConsumerInteractor,
    private val validator: Validator,
    val analytics: Analytics,
    networkStatusTracker: NetworkStatusTracker
) : BaseSignFragmentVM(extras, application, configurator, authInteractor) {

    /**
     * valueOf matches enum constant names and throws when the extra (or its default) names no
     * constant.
     */
    private val authWay = AuthWayEnum.valueOf(
        extras.getString("auth_way") ?: AuthWayEnum.ALWAYS_SEND_SMS.value
    )
    /**
     * Same holder as the base class's phoneNumber; signIn reads the login from it.
     */
    private val phone = phoneNumber

    val isNetworkAvailable = MutableLiveData<Boolean>()

    val smsCode = MutableLiveData<String>()
    val uiEvents = MutableStateFlow<UiEvent>(UiEvent.Initial)

    /**
     * Set once the first SMS job finishes, whether it succeeded or failed, so later onCreate calls
     * send nothing.
     */
    var smsRequestFailed = false

    private var uiEventsJob: Job? = null

    /**
     * Holds the entered SMS code: SmsCode events write here and signIn sends it as the code.
     */
    val errorMessage = MutableLiveData<String>("")

    val viewState = MutableStateFlow<DeleteState>(DeleteState.Idle)

    init {
        viewModelScope.launch {
            // collectLatest in viewModelScope keeps this running until the view model is cleared.
            networkStatusTracker.networkStatus.collectLatest { status ->
                isNetworkAvailable.value = status
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // if sms was not requested yet -> send sms
        val isPhoneValid = phoneNumber.value.toString().isValidPhone()
        // onCreate can run again when the view is recreated, so this flag gates sending to the
        // first time only.
        if (!smsRequestFailed) {
            // send sms for sign in if the auth way needs it
            if (authWay == AuthWayEnum.ALWAYS_SEND_SMS || authWay == AuthWayEnum.BINDING_BY_LOYALTY_CARD) {
                // An invalid phone skips the request without setting the flag, so a later onCreate
                // can still try.
                if (isPhoneValid) {
                    viewModelScope.launch {
                        //just send sms for sign in
                        requestSmsCode(false)
                    }
                        .invokeOnCompletion {
                            //once the request completes -> set smsRequestFailed to true, so the next time sms won't be send in onCreate
                            smsRequestFailed = true
                        }
                }
            }
        }

        // The collector is started only once, because a StateFlow hands its current event to each
        // new one, so the last SmsCode would be applied again.
        if (uiEventsJob == null) uiEventsJob = viewModelScope.launch {
            uiEvents.collect { event ->
                when (event) {
                    is SignInEvent.SmsCode -> errorMessage.updateValue(event.smsCode)
                }
            }
        }
    }

    suspend fun signIn() {
        startLoading(viewState)

        // Only the network call runs on the IO dispatcher; the result handlers below run back on
        // the caller's context.
        val api_result = withContext(ioDispatcher) {
            val request = signInRequest {
                login { phone.requireValue().trim() }
                code { errorMessage.requireValue().trim() }
            }
            val postAuth = authInteractor.signIn(request, "")

            postAuth
        }

        // Handlers run in chain order: loading stops first, then success (analytics, token upload,
        // navigation) or error, and markCompleted is always last.
        api_result
            .onComplete { stopLoading(viewState) }
            .onSuccess { analytics.login(); FirebaseTokenDeliveryWorker.enqueue(appContext); navigate(viewState, SignInNavigation.Proceed) }
            .onError { error -> showError(viewState, error) }
            .onComplete { markCompleted(viewState) }
    }

    /**
     * Yields the profile, or null when the call fails, rather than throwing.
     */
    private suspend fun fetchProfile() = consumerInteractor.getProfile().getOrNull()

    //get shop identifier from deep link
    private fun getDeepLinkShopId(link: String) {
        viewModelScope.launch {
            // Any link other than a shop link ends the coroutine without a network call.
            val id = when (val parsedLink = parseDeepLink(link)) {
                is DeepLink.Shop -> parsedLink.shopId
                else -> return@launch
            }
            val shopResult = withContext(ioDispatcher) {
                shopsInteractor.getShop(id)
            }
            // Only a successful lookup updates the profile; a null shop sends a null shop id.
            shopResult.onSuccessSuspend { shop ->
                consumerInteractor.updateProfile(profileRequest {
                    shopDetailsId { shop?.id }
                })
            }
        }
    }
}
