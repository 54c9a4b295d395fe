/*
 * Backs one info page of a shop: reads the shop id and rubric from the extras and watches that
 * stored shop, while the saved-state handle is passed only to the base class.
 */
package ua.com.wl.presentation.screens.shop.shop_info

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.ShopsInteractor
import shops.Shop
import ua.com.wl.archetype.mvvm.view.fragment.StatefulFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** One info page of a shop: the page's rubric and the stored shop of "shop_id". */
class ShopInfoFragmentVM(
    extras: Bundle,
    stateHandle: SavedStateHandle,
    application: Application,
    val configurator: Configurator,
    shopsInteractor: ShopsInteractor,
) : StatefulFragmentViewModel(application, stateHandle) {

    val shopId: Int = extras.getInt("shop_id")
    /**
     * Null when "rubric_name" is absent, and a null rubric matches no branch of the page, so the
     * page stays empty.
     */
    val rubricName: String? = extras.getString("rubric_name")

    val shop: LiveData<Shop?> = shopsInteractor.observeShop(shopId).asLiveData(viewModelScope.coroutineContext)
}
