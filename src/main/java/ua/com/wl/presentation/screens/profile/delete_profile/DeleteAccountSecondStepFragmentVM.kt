/*
 * View model for the second account-deletion step. On create it starts collecting UI events, then
 * runs a first repository call. A DeleteProfile event sends the trimmed text from codeInput to the
 * repository. Both repository calls run on the IO dispatcher, write success or error into
 * deleteState, and then reset it to idle in onComplete.
 */
package ua.com.wl.presentation.screens.profile.delete_profile

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import data.repository.AuthRepository
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.utils.InputValidator
import state.DeleteState
import ui.UiEvent
import stateflow.setError
import stateflow.setIdle
import stateflow.setLoading
import stateflow.setSuccess

class DeleteAccountSecondStepFragmentVM(
    application: Application,
    private val authInteractor: AuthRepository,
    private val validator: InputValidator
) : StatelessFragmentViewModel(application) {

    /**
     * Starts as loading, so the screen shows progress until the first call launched from onCreate
     * reports back.
     */
    val deleteState = MutableStateFlow<DeleteState>(DeleteState.LoadingState)

    val codeInput = MutableLiveData("")

    /**
     * Starts idle, so nothing is sent until the user confirms; after each DeleteProfile it goes
     * back to idle, since StateFlow drops a value equal to the current one.
     */
    val uiEvents = MutableStateFlow<UiEvent>(UiEvent.Idle)


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Both calls launch in viewModelScope, so their coroutines are cancelled when the view
        // model is cleared.
        collectUiEvents()
        sendValidationCode()
    }


    private fun collectUiEvents() = viewModelScope.launch {
        uiEvents.collect {
            // ShowError writes its message into codeInput. Any other event, including Idle, falls
            // through untouched.
            when (it) {
                is UiEvent.ShowError -> codeInput.updateValue(it.message)
                is UiEvent.DeleteProfile -> { sendDeleteProfileRequest(); uiEvents.value = UiEvent.Idle }
            }
        }
    }


    private fun sendValidationCode() = viewModelScope.launch {
        withContext(Dispatchers.IO) { authInteractor.isAuthenticated() }
            .onSuccess { deleteState.setSuccess(null) }
            .onError { deleteState.setError(it) }
            .onComplete { deleteState.setIdle() }
    }


    /**
     * Launched as a separate coroutine, so the collector resets uiEvents to Idle at once instead
     * of waiting for the response.
     */
    private fun sendDeleteProfileRequest() = viewModelScope.launch {
        deleteState.setLoading()

        // Surrounding whitespace is dropped before sending, so " 1234 " goes out as "1234".
        withContext(Dispatchers.IO) { authInteractor.sendResetCode(codeInput.requireValue().trim()) }
            .onSuccess { deleteState.setSuccess(null) }
            .onError { deleteState.setError(it) }
            .onComplete { deleteState.setIdle() }
    }

}
