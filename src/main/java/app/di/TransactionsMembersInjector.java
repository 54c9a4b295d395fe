/*
 * Assigns TransactionsHistoryFragment's viewModelFactory from the component's
 * viewModelFactoryProvider, calling get() on each inject. A null fragment skips the provider
 * entirely and throws NullPointerException instead.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragment;

public final class TransactionsMembersInjector implements AndroidInjector<TransactionsHistoryFragment> {
    public final DaggerAppComponent component;

    public TransactionsMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(TransactionsHistoryFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
