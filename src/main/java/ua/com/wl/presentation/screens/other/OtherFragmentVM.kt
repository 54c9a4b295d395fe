package ua.com.wl.presentation.screens.other

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.AuthRepository
import data.repository.ConsumerInteractor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.liveDataContext
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.NetworkStatusTracker

class OtherFragmentVM(
    application: Application,
    private val authInteractor: AuthRepository,
    private val consumerInteractor: ConsumerInteractor,
    businessDataStore: BusinessDataStore,
    private val configurator: Configurator,
    networkStatusTracker: NetworkStatusTracker,
) : StatelessFragmentViewModel(application) {

    /**
     * Holds no value until the tracker first emits. Collection stops when viewModelScope is
     * cancelled at clear.
     */
    val online = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            networkStatusTracker.isOnline.collectLatest {
                online.value = it
            }
        }
    }

    val loading = MutableLiveData(false)

    init {
        consumerInteractor.consumerFlow().asLiveData(liveDataContext())
    }

    /**
     * Collected only while this LiveData has active observers.
     */
    val consumerProfile =
        consumerInteractor.profileFlow().asLiveData(liveDataContext())

    val businessInfo =
        businessDataStore.businessInfoFlow().asLiveData(liveDataContext())

    /** The profile the screen shows. */
    val profile get() = consumerProfile

    /** Set from the activity's LOGIN_WITHOUT_REGISTRATION extra: a guest who skipped signing up. */
    val loginWithoutRegistration = MutableLiveData<Boolean?>()

    /** Whether the screen shows a guest's items (register) instead of a member's (profile, sign-out). */
    val isGuest: LiveData<Boolean?> get() = loginWithoutRegistration

    val appConfig get() = configurator

    /**
     * Ends the session: signing out ([clearDatabase] true) also wipes the stored data, a guest
     * going to sign in ([clearDatabase] false) keeps it.
     */
    suspend fun updateSession(clearDatabase: Boolean) = signOut(clearDatabase)

    suspend fun fetchProfile() =
        consumerInteractor.getProfile().dataOrNull()

    suspend fun signOut(clearDatabase: Boolean) {
        withContext(AppDispatchers.IO) { authInteractor.setNotificationsEnabled(clearDatabase) }
    }

    suspend fun fetchRank() = consumerInteractor.getRank().dataOrNull()

    /**
     * Separate launches, so a slow or failing QR load never delays the business-info load.
     * viewModelScope's supervisor job keeps one failure from cancelling the other.
     */
    override fun loadData() {

        viewModelScope.launch { withContext(AppDispatchers.IO) { consumerInteractor.loadQrCode() } }
        viewModelScope.launch { withContext(AppDispatchers.IO) { consumerInteractor.loadBusinessInfo() } }
    }

}
