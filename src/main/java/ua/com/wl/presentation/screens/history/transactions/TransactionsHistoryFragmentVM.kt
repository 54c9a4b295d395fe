/*
 * Exposes the transaction history as paged data for a fragment, along with the current consumer as
 * LiveData and loading flags. Each page's transactions are wrapped as list items. A date separator
 * is then inserted before any item that starts a new day. The result is cached in the view model's
 * scope so collectors share the loaded pages. Separator labels use a day-month-year pattern and
 * the configurator's locale flag.
 */
package ua.com.wl.presentation.screens.history.transactions

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import a7.CoroutineExtensions
import data.repository.ConsumerInteractor
import ua.com.wl.data.repository.HistoryInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.data.properties.Configurator
import ua.com.wl.utils.DateComparator
import ua.com.wl.utils.DateFormatter
import ua.com.wl.utils.DatesComparison

class TransactionsHistoryFragmentVM(
        application: Application,
        configurator: Configurator,
        historyInteractor: HistoryInteractor,
        consumerInteractor: ConsumerInteractor
) : StatelessFragmentViewModel(application) {

        val isLoading = MutableLiveData(false)

    val consumerLiveData = consumerInteractor.observeConsumer().asLiveData(ViewModelScopes.liveDataContext(this))

    /**
     * Starts at LoadingState.Initial; MutableStateFlow keeps only the latest state and replays it
     * to new collectors.
     */
    val stateFlow = MutableStateFlow<LoadingState>(LoadingState.Initial)

    /**
     * Wraps each loaded TransactionItem in ListItem so that separators of the same base type can
     * sit between entries.
     */
    val pagingData = historyInteractor.transactionsHistory(1, CoroutineExtensions.pagingConfig()).map {
            it.map { item ->
                TransactionsHistoryItem.ListItem(item)
            }
        }
        .map {
            // With FULLY_COMPLETE, separators at the list's ends appear only once paging has
            // loaded all the way to that end, so the header before the first item waits until the
            // first page is known to be the start. No footer is ever added, because the lambda
            // returns null when after is null.
            it.insertSeparators<TransactionsHistoryItem.ListItem, TransactionsHistoryItem>(
                    TerminalSeparatorType.FULLY_COMPLETE
            ) { before, after ->
                after?.run {
                    // Both dates are cut down to a day string before they are compared, so two
                    // transactions at different times on the same day compare as equal and get no
                    // separator between them.
                    val extractFormatPattern = "yyyy-MM-dd"
                    // Label pattern: the unpadded day number, the full month name and the
                    // four-digit year.
                    val pattern = "d MMMM yyyy"

                    // Dates are only compared when there is a previous item
                    if (before == null || DateComparator.compareDates(
                                extractFormatPattern,
                                DateFormatter.formatWithPattern(extractFormatPattern, before.item?.date(), false),
                                DateFormatter.formatWithPattern(extractFormatPattern, item?.date(), false),
                        ) == DatesComparison.AFTER
                    ) TransactionsHistoryItem.SeparatorItem(
                            DateFormatter.formatWithPattern(
                                    pattern,
                                    item?.date(),
                                    configurator.isUseRuLocale
                            )
                    ) else null
                }
            }
        }
        .cachedIn(CoroutineExtensions.viewModelScope(this))
}
