/*
 * Builds a fresh ChainsFragmentMembersInjector for each ChainsFragment from the app component it
 * keeps; the activity subcomponent it is given is not stored.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.chains.ChainsFragment;

public final class ChainsFragmentSubcomponentFactory implements AndroidInjector.Factory<ChainsFragment> {

    public final DaggerAppComponent appComponent;

    public ChainsFragmentSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ChainsFragment> create(ChainsFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException before
        // an injector exists.
        instance.getClass();
        return new ChainsFragmentMembersInjector(appComponent);
    }
}
