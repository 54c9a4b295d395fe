/*
 * Hands out a ShopsFragmentInjector for the shops fragment, built from the app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment;

public final class ShopsSubcomponentFactory implements AndroidInjector.Factory<ShopsFragment> {
    public final DaggerAppComponent appComponent;

    /**
     * The main-activity subcomponent is accepted but not kept.
     */
    public ShopsSubcomponentFactory(DaggerAppComponent appComponent, MainActivitySubcomponent mainActivitySubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ShopsFragment> create(ShopsFragment shopsFragment) {
        return new ShopsFragmentInjector(appComponent);
    }
}
