package ua.com.wl.presentation.screens.card

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.AuthRepository
import data.repository.ConsumerInteractor
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.ConsumerProfile
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.AppDispatchers

/**
 * The loyalty card: the stored profile with its QR code, refreshed from the server on open and on
 * swipe; a guest (logged in without registration) is offered to sign out instead.
 */
class CardFragmentVM(
    application: Application,
    val configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    private val authInteractor: AuthRepository
) : StatelessFragmentViewModel(application) {

    val loginWithoutRegistration = MutableLiveData<Boolean?>(false)

    /** Whether the card is shown expanded; each tap flips it. */
    val expanded = MutableLiveData<Boolean?>(false)

    /** True while a refresh runs, for the swipe-to-refresh spinner. */
    val refreshing = MutableLiveData(false)

    val profile: LiveData<ConsumerProfile?> = consumerInteractor.observeProfile().asLiveData()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        viewModelScope.launch { refresh(false) }
    }

    /** Loads the profile and then the QR code; [showProgress] shows the spinner meanwhile. */
    suspend fun refresh(showProgress: Boolean) {
        if (showProgress) refreshing.value = true
        withContext(AppDispatchers.IO) {
            consumerInteractor.refreshProfile()
            consumerInteractor.loadQrCode()
        }
        refreshing.value = false
    }

    suspend fun signOut(): Result<Boolean> = withContext(AppDispatchers.IO) {
        authInteractor.setNotificationsEnabled(false)
    }
}
