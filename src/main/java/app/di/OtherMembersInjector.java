/*
 * Sets OtherFragment's viewModelFactory from the component's viewModelFactoryProvider on each
 * inject call. A null instance throws NullPointerException with no field assigned.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.other.OtherFragment;

public final class OtherMembersInjector implements AndroidInjector<OtherFragment> {
    public final DaggerAppComponent component;

    public OtherMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(OtherFragment instance) {
        if (instance != null) {
            instance.viewModelFactory = this.component.viewModelFactoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
