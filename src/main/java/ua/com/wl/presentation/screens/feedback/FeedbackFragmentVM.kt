/*
 * Holds a feedback form's state and sends it through the consumer interactor. Input arrives as
 * events on uiEvents, which a collector started in onCreate copies into name, email and message.
 * onCreate also prefills name and email from the profile. sendFeedback then posts the trimmed
 * fields with the app version and reports progress through sendState.
 */
package ua.com.wl.presentation.screens.feedback

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import config.AppBuildConfig
import data.repository.ConsumerInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.DeleteState
import ui.UiEvent
import stateflow.finishLoading
import stateflow.resetState
import stateflow.setError
import stateflow.setSuccess
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.assignValue
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.InputValidator
import ua.com.wl.utils.NetworkStatusTracker

class FeedbackFragmentVM(
    application: Application,
    private val validator: InputValidator,
    private val consumerInteractor: ConsumerInteractor,
    private val appBuildConfig: AppBuildConfig,
    networkStatusTracker: NetworkStatusTracker
) : StatelessFragmentViewModel(application) {

    val networkAvailable = MutableLiveData<Boolean>()
    val uiEvents = MutableStateFlow<UiEvent>(UiEvent.Idle)
    val sendState = MutableStateFlow<DeleteState>(DeleteState.Idle)

    val name = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val message = MutableLiveData<String>()

    init {
        viewModelScope.launch {
            // Runs in viewModelScope from construction, so networkAvailable tracks connectivity
            // for the view model's whole lifetime.
            networkStatusTracker.networkStatus.collectLatest { networkAvailable.value = it }
        }
    }

    private var uiEventsJob: Job? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The collector is started only once, as each onCreate would add another.
        if (uiEventsJob == null) uiEventsJob = viewModelScope.launch {
            // Being a StateFlow, uiEvents skips a value equal to the current one, so sending an
            // identical event twice in a row reaches this collector once.
            uiEvents.collect {
                when (it) {
                    is FeedbackEvent.NameEvent -> name.assignValue(it.name)
                    is FeedbackEvent.EmailEvent -> email.assignValue(it.email)
                    is FeedbackEvent.MessageEvent -> message.assignValue(it.message)
                }
            }
        }
        // Prefills name and e-mail from the current profile
        viewModelScope.launch(AppDispatchers.io) {
            // Each profile emission overwrites name and email, and a null profile sets both to
            // empty strings.
            consumerInteractor.profile().collectLatest {
                name.assignValue(it?.firstName.orEmpty())
                email.assignValue(it?.email.orEmpty())
            }
        }
    }

    suspend fun sendFeedback() {
        // Set before switching to the IO dispatcher, so observers see Loading while the request
        // runs.
        sendState.value = DeleteState.Loading
        val result = withContext(AppDispatchers.io) {
            consumerInteractor.sendFeedback(
                name.value?.trim(),
                email.value?.trim(),
                message.requireValue().trim(),
                appBuildConfig.version
            )
        }
        // The handlers run in this order: loading is finished first, then success or error is
        // published, and the state is reset last.
        result
            .onComplete { sendState.finishLoading() }
            .onSuccess { sendState.setSuccess(null) }
            .onFailure { sendState.setError(it) }
            .onComplete { sendState.resetState() }
    }
}
