/*
 * Loads the rank list into ranks, records a failure in error, and exposes the consumer's rank as
 * the interactor observes it.
 */
package ua.com.wl.presentation.screens.ranks

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.repository.ConsumerInteractor
import kotlinx.coroutines.launch
import rank.Rank
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/**
 * The loyalty ranks from the server and the consumer's current one.
 */
class RanksFragmentVM(
    application: Application,
    private val consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

    val ranks = MutableLiveData<List<Rank>>(emptyList())

    val currentRank: LiveData<Rank?> = consumerInteractor.observeRank().asLiveData()

    /** The last load's error, null when it succeeded. */
    val error = MutableLiveData<Throwable?>()

    /**
     * The ranks request finishes before getRank starts. getRank's result is not read here;
     * currentRank comes only from observeRank. A successful ranks load also clears an earlier
     * error.
     */
    override fun loadData() {
        viewModelScope.launch {
            consumerInteractor.getRanks()
                .onSuccess { ranks.value = it; error.value = null }
                .onError { error.value = it }
            consumerInteractor.getRank()
        }
    }
}
