/*
 * For each non-null PersonalInfoDialog, returns a new PersonalInfoMembersInjector over the app
 * component, so the dialog is injected the same way as fragments. A null dialog throws
 * NullPointerException("instance").
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialog;

public final class PersonalInfoInjectorFactory implements AndroidInjector.Factory<PersonalInfoDialog> {
    public final DaggerAppComponent component;

    public PersonalInfoInjectorFactory(DaggerAppComponent component, MainActivitySubcomponent activityComponent) {
        this.component = component;
    }

    @Override
    public final AndroidInjector<PersonalInfoDialog> create(PersonalInfoDialog instance) {
        if (instance != null) {
            return new PersonalInfoMembersInjector(this.component);
        }
        throw new NullPointerException("instance");
    }
}
