/*
 * Builds a new PreOrdersFragmentInjector for each PreOrdersFragment, handing it only the stored
 * app component; the activity subcomponent passed in is not kept.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragment;

public final class PreOrdersSubcomponentFactory implements AndroidInjector.Factory<PreOrdersFragment> {

    public final DaggerAppComponent appComponent;

    public PreOrdersSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<PreOrdersFragment> create(PreOrdersFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException before
        // the injector is created.
        instance.getClass();
        return new PreOrdersFragmentInjector(appComponent);
    }
}
