/*
 * Reads the chain id from the extras once and exposes the interactor's flow for that chain as
 * LiveData. The LiveData is bound to viewModelScope's context, so its collection is cancelled when
 * the view model is cleared.
 */
package ua.com.wl.presentation.screens.chain

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import chains.Chain
import data.repository.ShopsInteractor
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The chain of "chain_id", refreshed from the server when it answers. */
class ChainFragmentVM(
    extras: Bundle,
    application: Application,
    shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    /**
     * Bundle.getInt gives 0 when "chain_id" is absent.
     */
    val chainId: Int = extras.getInt("chain_id")

    val chain: LiveData<Chain?> = shopsInteractor.getChain(chainId).asLiveData(viewModelScope.coroutineContext)
}
