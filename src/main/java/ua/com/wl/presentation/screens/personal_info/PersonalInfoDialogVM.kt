/*
 * Holds the editable personal-info fields for a dialog and sends them to the server as a profile
 * update. From construction on, network availability from the tracker is copied into LiveData. On
 * each onCreate the profile is loaded into the name, gender and email fields, and a single
 * collector turns PersonalInfoAction values posted to uiEvents into field updates. updateProfile
 * reads the current field values, builds a request and reports its progress through updateStatus.
 */
package ua.com.wl.presentation.screens.personal_info

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.repository.ConsumerInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import request.profileRequest
import ua.com.wl.archetype.mvvm.view.fragment.dialog.StatelessDialogFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.setValueSafely
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.NetworkStatusTracker
import ua.com.wl.utils.splitName
import state.DeleteState
import ui.UiEvent
import stateflow.setCompleted
import stateflow.setError
import stateflow.setIdle
import stateflow.setLoading
import stateflow.setSuccess

class PersonalInfoDialogVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor,
    networkStatusTracker: NetworkStatusTracker,
) : StatelessDialogFragmentViewModel(application) {

    private val _networkAvailable = MutableLiveData<Boolean>()
    val networkAvailable: LiveData<Boolean> get() = _networkAvailable

    /**
     * The view posts actions by assigning a value here. A StateFlow does not re-emit a value equal
     * to the current one, so posting the same action twice in a row updates the field only once.
     */
    val uiEvents = MutableStateFlow<UiEvent>(UiEvent.Idle)

    private val _updateStatus = MutableStateFlow<DeleteState>(DeleteState.Idle)
    val updateStatus: StateFlow<DeleteState> get() = _updateStatus

    private val _name = MutableLiveData<String?>()
    val name: LiveData<String?> get() = _name

    private val _gender = MutableLiveData<Gender?>()
    val gender: LiveData<Gender?> get() = _gender

    private val _email = MutableLiveData<String?>()
    val email: LiveData<String?> get() = _email

    private val _birthDate = MutableLiveData<String?>()
    val birthDate: LiveData<String?> get() = _birthDate

    init {
        viewModelScope.launch {
            networkStatusTracker.networkAvailable.collectLatest {
                _networkAvailable.value = it
            }
        }
    }

    private var uiEventsJob: Job? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The collector is started only once, as each onCreate would add another.
        if (uiEventsJob == null) uiEventsJob = viewModelScope.launch {
            uiEvents.collect {
                when (it) {
                    is PersonalInfoAction.SetName -> _name.setValueSafely(it.name)
                    is PersonalInfoAction.SetEmail -> _email.setValueSafely(it.email)
                    is PersonalInfoAction.SetGender -> _gender.setValueSafely(it.gender)
                    is PersonalInfoAction.SetBirthDate -> _birthDate.setValueSafely(it.birthDate)
                    else -> {}
                }
            }
        }

        viewModelScope.launch {
            // This runs on every onCreate, so the loaded values replace whatever the fields held.
            // Birth date is not loaded, so _birthDate keeps its last set value.
            consumerInteractor.getProfile().onSuccess { profile ->
                profile?.let {
                    // The name parts are joined in the order first, patronymic, family, and null
                    // parts are skipped. For example, "Ivan", null and "Petrenko" give "Ivan
                    // Petrenko".
                    _name.setValueSafely(listOfNotNull(it.firstName, it.patronymic, it.familyName).joinToString(" "))
                    _gender.setValueSafely(it.gender)
                    _email.setValueSafely(it.email)
                }
            }
        }
    }

    /**
     * Returns the profile without writing any of the LiveData fields.
     */
    suspend fun fetchProfile() = consumerInteractor.getProfile().getOrNull()

    suspend fun updateProfile() {
        _updateStatus.setLoading()

        // The request uses the field values as they are at this moment, so later edits do not
        // change an update that is already running.
        val result = withContext(AppDispatchers.io) {
            val fullName = _name.value?.trim()
            val names = fullName.splitName()
            val request = profileRequest {
                setLastName { names.familyName }
                setFirstName { names.firstName }
                setMiddleName { names.patronymic }
                // The gender is matched to GenderEnum by constant name. A name with no matching
                // constant makes valueOf throw.
                setGender { _gender.value?.let { GenderEnum.valueOf(it.name) } }
                setEmail { _email.value }
                birthDate { _birthDate.value }
            }
            consumerInteractor.updateProfile(request)
        }

        // Each callback writes the same status flow, so the order of this chain decides which
        // state collectors see last.
        result
            .onComplete { _updateStatus.setIdle() }
            .onSuccess { _updateStatus.setSuccess(null) }
            .onError { _updateStatus.setError(it) }
            .onComplete { _updateStatus.setCompleted() }
    }
}
