/*
 * Backs the profile screen by mirroring network connectivity into LiveData, exposing the consumer
 * profile as LiveData, and loading shops and refreshing the profile off the main thread once the
 * screen is created. Profile edits go through updateProfile. It does not return a result. Instead
 * it pushes loading, a reward message, null or an error into the operations flow, which the screen
 * observes.
 */
package ua.com.wl.presentation.screens.profile

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import profile.ConsumerProfile
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import io.uployal.juicebar.R
import request.ProfileRequest
import state.DeleteState
import zc.fail
import zc.post
import zc.resetLoading
import zc.startLoading
import zc.stopLoading
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.NetworkStatusTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

class ProfileFragmentVM(
    application: Application,
    val shopsInteractor: ShopsInteractor,
    val consumerInteractor: ConsumerInteractor,
    networkStatusTracker: NetworkStatusTracker
) : StatelessFragmentViewModel(application) {

    val onlineStatus = MutableLiveData<Boolean>()
    val profile = consumerInteractor.observeProfile().asLiveData(ViewModelScopes.contextOf(this))
    /**
     * This is the single state channel for profile updates. It starts as Idle and is driven only
     * by the zc helpers called in updateProfile.
     */
    val operations = MutableStateFlow<DeleteState>(DeleteState.Idle)

    init {
        viewModelScope.launch {
            // collectLatest drops an unfinished handler when a newer connectivity value arrives.
            // Assigning value needs the main thread, which viewModelScope's default dispatcher
            // supplies.
            networkStatusTracker.isOnline.collectLatest {
                onlineStatus.value = it
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Both calls run in sequence on IO, so the profile refresh starts only after shop loading
        // returns. 128 is passed as the page size.
        viewModelScope.launch(AppDispatchers.IO) {
            shopsInteractor.loadShops(pageSize = 128)
            consumerInteractor.refreshProfile()
        }
    }

    /**
     * This is a one-shot read for callers that need a value rather than observing profile, and a
     * failed result yields null.
     */
    suspend fun fetchProfile(): ConsumerProfile? {
        return consumerInteractor.getProfile().getOrNull()
    }

    suspend fun updateProfile(request: ProfileRequest) {
        // Loading is signalled before the switch to IO, so the screen can react before the network
        // call starts.
        operations.startLoading()
        withContext(AppDispatchers.IO) {
            consumerInteractor.updateProfile(request)
        }
            .onComplete {
                operations.stopLoading()
            }
            .onSuccess {
                // A null response posts null instead of a reward message.
                if (it != null) {
                    // Only the first rewarded operation is reported
                    it.operations?.forEach { operation ->
                        val operationResId: Int =
                            when (operation.operationType) {
                                // Each personal-data operation maps to its label, with the family
                                // name using the last-name string. Any other type hits
                                // return@forEach and moves on to the next operation.
                                OperationTypeEnum.PROVIDE_PERSONAL_FIRST_NAME -> R.string.PROVIDE_PERSONAL_FIRST_NAME
                                OperationTypeEnum.PROVIDE_PERSONAL_FAMILY_NAME -> R.string.PROVIDE_PERSONAL_LAST_NAME
                                OperationTypeEnum.PROVIDE_PERSONAL_EMAIL -> R.string.PROVIDE_PERSONAL_EMAIL
                                OperationTypeEnum.PROVIDE_PERSONAL_GENDER -> R.string.PROVIDE_PERSONAL_GENDER
                                OperationTypeEnum.PROVIDE_PERSONAL_BIRTH_DATE -> R.string.PROVIDE_PERSONAL_BIRTH_DATE
                                else -> return@forEach
                            }
                        // For example, a first-name operation with bonusAmount 10 yields the
                        // first-name label, a space, then the BONUSES text formatted with "10".
                        operations.post(
                            ProfileEvent.ProfileOperation(
                                buildString {
                                    append(appContext.getString(operationResId))
                                    append(" ")
                                    append(
                                        appContext
                                            .getString(
                                                R.string.BONUSES,
                                                operation.bonusAmount.toString()
                                            )
                                    )
                                }
                            )
                        )
                        // Leaving onSuccess here stops the loop, and if no operation matches,
                        // nothing is posted.
                        return@onSuccess
                    }
                } else {
                    operations.post(null)
                }
            }
            .onError {
                operations.fail(it)
            }
            .onComplete {
                // This runs last in the chain, after the success or error handling has posted.
                operations.resetLoading()
            }
    }

}
