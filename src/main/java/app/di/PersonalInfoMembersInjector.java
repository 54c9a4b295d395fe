/*
 * Fills a PersonalInfoDialog's viewModelFactory field by calling get() on the app component's
 * viewModelFactoryProvider on every injection.
 */
package app.di;

import dagger.android.AndroidInjector;

import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialog;

public final class PersonalInfoMembersInjector implements AndroidInjector<PersonalInfoDialog> {

    public final DaggerAppComponent component;

    public PersonalInfoMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(PersonalInfoDialog instance) {
        // Sharing of the factory between dialogs depends on that provider's scope.
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
    }
}
