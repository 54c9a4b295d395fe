package ua.com.wl.presentation.screens.referral.invite

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import bonuses.BonusItem
import common.pagingConfig
import data.repository.ConsumerInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import profile.ConsumerProfile
import referral.ReferLeadResponse
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ua.com.wl.utils.NetworkStatusTracker

/**
 * Inviting friends: the consumer's invite and referral codes (shown as text and as a QR code),
 * the consumer's referrals page by page, and recommending a friend by phone.
 */
class InviteFragmentVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor,
    val configurator: Configurator,
    networkStatusTracker: NetworkStatusTracker
) : StatelessFragmentViewModel(application) {

    val networkAvailable: LiveData<Boolean> = networkStatusTracker.networkAvailable.asLiveData()

    val profile: LiveData<ConsumerProfile?> = consumerInteractor.observeProfile().asLiveData()

    val referrals: Flow<PagingData<BonusItem>> =
        consumerInteractor.referrals(pagingConfig()).cachedIn(viewModelScope)

    /** The last recommendation's error, null when it succeeded. */
    val error = MutableLiveData<Throwable?>()

    override fun loadData() {
        viewModelScope.launch { consumerInteractor.refreshProfile() }
    }

    suspend fun referLead(phone: String, name: String?): Result<ReferLeadResponse?> =
        consumerInteractor.referLead(phone, name)
            .onSuccess { error.value = null }
            .onError { error.value = it }
}
