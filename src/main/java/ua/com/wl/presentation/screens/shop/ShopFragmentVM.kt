package ua.com.wl.presentation.screens.shop

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.ShopsInteractor
import kotlinx.coroutines.launch
import shops.Shop
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.AppDispatchers

/**
 * The shop of "shop_id" as stored; the details are fetched from the server when the screen is
 * created and on [refresh].
 */
class ShopFragmentVM(
    application: Application,
    extras: Bundle,
    val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    val shopId: Int = extras.getInt("shop_id")

    val shop: LiveData<Shop?> = shopsInteractor.observeShop(shopId).asLiveData(viewModelScope.coroutineContext)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        refresh()
    }

    /** Fetches the shop's details again; the stored shop then updates [shop]. */
    fun refresh() {
        viewModelScope.launch(AppDispatchers.io) {
            shopsInteractor.loadShop(shopId)
        }
    }
}
