/*
 * Backs a donation dialog for one social project, whose id comes from the fragment's extras. On
 * creation it fetches the consumer profile and exposes the profile as LiveData. donate sends the
 * chosen amount through SocialProjectsInteractor on the IO dispatcher and reports progress through
 * donationState as Loading, then Success or Error, then Idle.
 */
package ua.com.wl.presentation.screens.social_project.bottom_sheet

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.ConsumerInteractor
import ua.com.wl.data.repository.SocialProjectsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import requests.DonateRequest
import stateflow.setError
import stateflow.setIdle
import stateflow.setLoading
import stateflow.setSuccess
import states.DonationLoadingState
import ua.com.wl.archetype.mvvm.view.fragment.dialog.StatelessDialogFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.contextOf
import ua.com.wl.utils.AppDispatchers

class ToParticipateInSocialProjectFragmentVM(
    extras: Bundle,
    application: Application,
    private val consumerInteractor: ConsumerInteractor,
    private val socialProjectInteractor: SocialProjectsInteractor,
) : StatelessDialogFragmentViewModel(application) {

    /**
     * Bundle.getInt returns 0 when the "charity_id" key is absent, so a missing argument gives id
     * 0 instead of an error.
     */
    private val charityId = extras.getInt(CHARITY_ID)

    val donationState = MutableStateFlow<DonationLoadingState>(DonationLoadingState.Idle)
    val donationSuccess = MutableLiveData<Boolean>()

    val isProcessing = MutableLiveData(false)

    val profile = consumerInteractor.observeProfile().asLiveData(contextOf())

    val selectedAmount = MutableStateFlow(0L)

    init {
        viewModelScope.launch(AppDispatchers.main) {
            consumerInteractor.fetchProfile()
        }
    }

    /**
     * The amount goes unchanged into DonateRequest and, on success, into the Success state; for
     * example, donate(500) ends in setSuccess(500).
     */
    fun donate(donationAmount: Long) {
        viewModelScope.launch {
            donationState.setLoading()

            // Only the request runs on Dispatchers.IO. The state updates that follow resume on the
            // main dispatcher that viewModelScope uses.
            val result = withContext(Dispatchers.IO) {
                socialProjectInteractor
                    .updateSocialProject(
                        id = charityId,
                        request = DonateRequest(donationAmount)
                    )
            }

            result
                .onSuccess {
                    donationState.setSuccess(donationAmount)
                }
                .onFailure { exception ->
                    donationState.setError(exception)
                }
                .onComplete {
                    // Returns the state to Idle after the Success or Error update, so the next
                    // donate call starts from Idle again.
                    donationState.setIdle()
                }
        }
    }

    companion object {
        private const val CHARITY_ID = "charity_id"
    }
}
