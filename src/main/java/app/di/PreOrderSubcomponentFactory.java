/*
 * Builds a fresh PreOrderMembersInjector for each PreOrderFragment from the stored app component;
 * the activity subcomponent it is given is not stored.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.pre_order.PreOrderFragment;

public final class PreOrderSubcomponentFactory implements AndroidInjector.Factory<PreOrderFragment> {

    public final DaggerAppComponent appComponent;

    public PreOrderSubcomponentFactory(
            DaggerAppComponent appComponent,
            MainActivitySubcomponent injector) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<PreOrderFragment> create(PreOrderFragment instance) {
        // Calling a method on the fragment makes a null argument throw NullPointerException before
        // an injector is built.
        instance.getClass();
        return new PreOrderMembersInjector(appComponent);
    }
}
