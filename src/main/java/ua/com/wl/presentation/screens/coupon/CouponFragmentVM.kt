/*
 * Loads one coupon into LiveData on creation, and again whenever state receives a CouponState.
 * This works through an observer registered forever in init and removed in onCleared. The wallet
 * request reads the barcode from the coupon already loaded, so it returns without effect until a
 * load has succeeded.
 */
package ua.com.wl.presentation.screens.coupon

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import coupon.Coupon
import data.repository.CatalogRepository
import data.repository.ConsumerInteractor
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ui.UiEvent

/**
 * One coupon (`coupon_id` in the extras), loaded at once. Setting [state] to `CouponState.Empty` loads it again;
 * [saveToWallet] asks for its Google Wallet link and reports through [uiEvent].
 */
class CouponFragmentVM(
    extras: Bundle,
    application: Application,
    private val couponsRepository: CatalogRepository,
    consumerInteractor: ConsumerInteractor,
    configurator: Configurator
) : StatelessFragmentViewModel(application) {

    /**
     * 0 when the extras lack "coupon_id".
     */
    private val couponId = extras.getInt("coupon_id")

    val coupon = MutableLiveData<Coupon?>()

    val state = MutableLiveData<UiEvent>()

    val uiEvent = MutableLiveData<CouponSideState>()

    /**
     * Any CouponState value triggers a reload, not only Empty.
     */
    private val reload = androidx.lifecycle.Observer<UiEvent> { if (it is CouponState) loadData() }

    init {
        // observeForever has no lifecycle owner to end it, so onCleared must remove this observer.
        state.observeForever(reload)
        loadData()
    }

    override fun loadData() {
        viewModelScope.launch {
            // Only success updates coupon. On error the previous value, or null, stays.
            couponsRepository.getCategory(couponId).onSuccess { coupon.value = it }
        }
    }

    /** Asks for the Google Wallet link of the coupon's barcode. */
    fun saveToWallet() {
        val barcode = coupon.value?.barcode ?: return
        // Idle marks the request as started before the coroutine posts its answer.
        uiEvent.value = CouponSideState.Idle
        viewModelScope.launch {
            // Both outcomes end as Processed. Success carries the link, which may be null; error
            // carries its throwable.
            uiEvent.value = when (val result = couponsRepository.getCategoryFilter(couponId, barcode)) {
                is Result.Success -> CouponSideState.Processed(url = result.data?.url)
                is Result.Error -> CouponSideState.Processed(throwable = result.error)
            }
        }
    }

    override fun onCleared() {
        state.removeObserver(reload)
        super.onCleared()
    }
}
