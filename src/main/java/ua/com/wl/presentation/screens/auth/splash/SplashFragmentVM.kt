/*
 * Runs the splash screen's startup check and publishes the outcome through authState. It reads the
 * stored access token and, if a deep link named a shop, links the consumer to that shop. It then
 * fetches the profile. getDeepLinkShopId should be called before authentication, because
 * authentication waits on the job it starts and reads the shopId it fills in. Expired or invalid
 * token messages trigger a token refresh, and the refresh outcome becomes the final state.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import deeplink.DeepLink
import deeplink.parseDeepLink
import data.repository.AuthRepository
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import profile.ConsumerProfile
import request.profileRequest
import state.DeleteState
import stateflow.setError
import stateflow.setFailure
import stateflow.setIdle
import stateflow.setLoading
import stateflow.setSuccess
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.NetworkStatusTracker

class SplashFragmentVM(
    application: Application,
    private val appPreferences: AppPreferences,
    private val authDataStore: AuthDataStore,
    private val authInteractor: AuthRepository,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor,
    networkStatusTracker: NetworkStatusTracker
) : StatelessFragmentViewModel(application) {

    /** Whether the device is online, as the tracker reports it, from its first report on. */
    val connectionState = networkStatusTracker.connectionStatus

    /**
     * Raw link text that getDeepLinkShopId parses; only a link that parses as DeepLink.Shop yields
     * a shop to load.
     */
    val deepLinkShopId = MutableLiveData<String?>()
    /**
     * Id of the shop loaded from the link; when it is non-null, authentication sends it in a
     * profile update before fetching the profile.
     */
    val shopId = MutableLiveData<Int?>()

    /**
     * Starts as LoadingState, so observers see loading before authentication has run.
     */
    val authState: MutableStateFlow<DeleteState> = MutableStateFlow(DeleteState.LoadingState)

    /**
     * Null if getDeepLinkShopId was never called, in which case authentication does not wait for a
     * link.
     */
    private var deepLinkJob: Job? = null

    suspend fun authentication() {
        val accessToken = authDataStore.accessToken()

        // A null token and an empty token both count as signed out, so no network call is made.
        if (accessToken.isNullOrEmpty()) {
            // no stored access token
            authState.setError(null)
            return
        }

        if (appPreferences.showOnboarding) {
            appPreferences.showOnboarding = false
        }

        authState.setLoading()
        // Waiting here lets shopId hold the link's shop before the profile update reads it; join
        // returns at once if the job has already finished.
        deepLinkJob?.join()
        withContext(AppDispatchers.io) {
            // The updateProfile result is discarded; only fetchProfile, the block's last
            // expression, decides the state.
            shopId.value?.let { id -> consumerInteractor.updateProfile(profileRequest { shopId = id }) }
            authInteractor.fetchProfile()
        }.onSuccess { authState.setSuccess() }
            .onFailure { authState.setFailure(null) }
            .onFailureSuspend {
                // auth problem
                when (it.message) {
                    "ERROR_JWT_EXPIRED",
                    "ERROR_JWT_INVALID" -> {
                        // Only the two JWT messages reach this branch: the state goes back to
                        // loading and the refresh result sets the final state. Any other message
                        // is passed to setError unchanged.
                        authState.setLoading()
                        withContext(AppDispatchers.io) {
                            authInteractor.refreshToken()
                                .onSuccess { authState.setSuccess() }
                                .onFailure { authState.setFailure(null) }
                                .onError { refreshTokenError -> authState.setError(refreshTokenError) }
                        }
                    }

                    else -> authState.setError(it)
                }
            }
    }

    /**
     * Yields null when the loadProfile result holds no value.
     */
    suspend fun fetchProfile(): ConsumerProfile? = consumerInteractor.loadProfile().getOrNull()

    override fun getDeepLinkShopId() {
        deepLinkJob = viewModelScope.launch {
            // A null value or a link of another kind gives null here, so no shop is loaded and
            // shopId stays as it was.
            val dynamicLinkShopId = (parseDeepLink(deepLinkShopId.value) as? DeepLink.Shop)?.shopId
            if (dynamicLinkShopId != null)
                withContext(AppDispatchers.io) { shopsInteractor.loadShop(dynamicLinkShopId) }
                    .onSuccessSuspend {
                        // A null shop in a successful result sets shopId to null.
                        shopId.value = it?.id
                    }
        }
    }
}
