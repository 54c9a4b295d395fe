/*
 * Builds a fresh TransactionsMembersInjector around the app component for every non-null
 * TransactionsHistoryFragment. Nothing is cached between calls. A null fragment throws
 * NullPointerException with the message "instance".
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragment;

public final class TransactionsInjectorFactory implements AndroidInjector.Factory<TransactionsHistoryFragment> {
    public final DaggerAppComponent component;

    public TransactionsInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<TransactionsHistoryFragment> create(TransactionsHistoryFragment instance) {
        if (instance != null) {
            return new TransactionsMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
