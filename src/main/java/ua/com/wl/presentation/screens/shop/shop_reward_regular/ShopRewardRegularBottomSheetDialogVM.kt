/*
 * Supplies the visit-rewards sheet with the stored shop named by the extras' shop id, as LiveData.
 */
package ua.com.wl.presentation.screens.shop.shop_reward_regular

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.ShopsInteractor
import shops.Shop
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** The sheet of the shop's rewards: the stored shop of "shop_id". */
class ShopRewardRegularBottomSheetDialogVM(
    application: Application,
    extras: Bundle,
    val configurator: Configurator,
    shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    /**
     * Reads 0 when the extras have no "shop_id", the Bundle.getInt default.
     */
    val shopId: Int = extras.getInt("shop_id")

    /**
     * Tied to viewModelScope's context, so collecting ends once the view model is cleared.
     */
    val shop: LiveData<Shop?> = shopsInteractor.observeShop(shopId).asLiveData(viewModelScope.coroutineContext)
}
