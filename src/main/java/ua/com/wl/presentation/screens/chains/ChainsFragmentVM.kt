package ua.com.wl.presentation.screens.chains

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import chains.Chain
import common.defaultPagingConfig
import data.repository.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/** The chains to choose from, paged from the server, the current chain first. */
class ChainsFragmentVM(
    application: Application,
    val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    val pagingData: Flow<PagingData<Chain>> = shopsInteractor.getChains(defaultPagingConfig()).cachedIn(viewModelScope)

    /** Makes the chain the current one; its shops become the ones the app shows. */
    suspend fun selectChain(chainId: Int) = shopsInteractor.saveCurrentChainId(chainId)
}
