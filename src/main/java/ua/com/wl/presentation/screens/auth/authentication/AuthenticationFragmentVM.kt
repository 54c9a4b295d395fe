/*
 * Drives the authentication screen by mirroring network connectivity into connectionStatus,
 * copying phone numbers from events into login, and reporting an auth request for login as
 * loading, success or failure on state. authenticate runs the request on the IO dispatcher and
 * maps the response to a WayChosen or WayRequested event. setDefaultCity runs a caller's action
 * once a native city is known or a fallback city request succeeds. Phone numbers reach login only
 * after onCreate starts the events collector; since events is a StateFlow, the collector then sees
 * just the latest value.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.repository.AuthRepository
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import requests.authRequest
import states.failure
import states.finish
import states.loading
import states.stopLoading
import states.success
import text.isEmail
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.currentValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.InputValidator
import ua.com.wl.utils.NetworkStatusTracker
import state.DeleteState
import ui.UiEvent

class AuthenticationFragmentVM(
    application: Application,
    configurator: Configurator,
    private val authInteractor: AuthRepository,
    private val shopsInteractor: ShopsInteractor,
    networkStatusTracker: NetworkStatusTracker,
    private val validator: InputValidator
) : StatelessFragmentViewModel(application) {

    val connectionStatus = MutableLiveData<Boolean>()

    val events = MutableStateFlow<UiEvent>(UiEvent.Empty)

    val state = MutableStateFlow<DeleteState>(DeleteState.LoadingState)

    val login = MutableLiveData<String>()

    init {
        viewModelScope.launch {
            // Started in init, this collector runs for the whole viewModelScope lifetime,
            // independent of the fragment lifecycle.
            networkStatusTracker.isConnected.collectLatest { connected -> connectionStatus.value = connected }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each onCreate call launches one more collector on viewModelScope.
        collectUiEvents()
    }

    private fun collectUiEvents() {
        viewModelScope.launch {
            events.collect {
                // Only PhoneNumber events change login; an equal event emitted twice in a row is
                // conflated by the StateFlow and not seen again.
                when (it) {
                    is AuthenticationEvent.PhoneNumber -> login.updateValue(it.number)
                    else -> {}
                }
            }
        }
    }

    /**
     * Sends an auth request for the entered login and publishes the chosen or requested auth way.
     */
    suspend fun authenticate() {
        // Loading is published before switching to the IO dispatcher.
        state.loading()

        withContext(AppDispatchers.io) {
            val request = authRequest {
                userAlias { login.currentValue() }
                // byEmail is derived from the same login text, so the request flags whether the
                // alias passes isEmail.
                byEmail { isEmail(login.currentValue()) }
            }
            authInteractor.authenticate(request)
        }
            .onComplete {
                // The two onComplete handlers bracket the outcome handlers: this one stops
                // loading, the last one calls finish.
                state.stopLoading()
            }
            .onSuccess { response ->
                if (response == null) {
                    // A null response is reported as a failure with no error attached.
                    state.failure(null)
                } else {
                    state.success(
                        if (response.isReady) {
                            AuthenticationEvent.WayChosen(
                                phoneNumber = login.currentValue(),
                                authWay = response.way!!
                            )
                        } else {
                            AuthenticationEvent.WayRequested(login.currentValue(), response.way!!)
                        }
                    )
                }
            }
            .onError { error ->
                state.failure(error)
            }
            .onComplete {
                state.finish()
            }
    }

    /**
     * Returns the user's native city, or null when none is returned.
     */
    suspend fun fetchNativeCity() = shopsInteractor.getNativeCity().getOrNull()

    /**
     * Invokes [action] right away if a native city is known, otherwise after the fallback request succeeds.
     */
    fun setDefaultCity(action: () -> Unit) {
        viewModelScope.launch {
            // The trailing calls bind to the withContext result, not to the elvis expression, so
            // state changes only on the fallback path; a known city just runs action.
            fetchNativeCity()?.let { action() } ?: withContext(AppDispatchers.io) {
                // One online city is enough here; action ignores the result and only needs
                // success.
                shopsInteractor.fetchCities(pageSize = 1, isOnline = true)
            }
                .onSuccessSuspend { action() }
                .onError { error ->
                    state.failure(error)
                }
                .onComplete {
                    state.finish()
                }
        }
    }
}
