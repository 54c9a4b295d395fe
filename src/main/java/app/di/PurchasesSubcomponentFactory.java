/*
 * Gives the purchases fragment an injector whose inject method does nothing.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.purchases.PurchasesFragment;

public final class PurchasesSubcomponentFactory implements AndroidInjector.Factory<PurchasesFragment> {

    /**
     * Neither the app component nor the main-activity subcomponent is stored, because the returned
     * injector needs neither.
     */
    public PurchasesSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
    }

    @Override
    public AndroidInjector<PurchasesFragment> create(PurchasesFragment purchasesFragment) {
        // The purchases tab has no injected members.
        return instance -> { };
    }
}
