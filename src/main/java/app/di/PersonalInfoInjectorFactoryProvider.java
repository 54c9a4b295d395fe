/*
 * Supplies the dependency graph with a new PersonalInfoInjectorFactory on every get(), built from
 * the held activity subcomponent's two fields.
 */
package app.di;

import javax.inject.Provider;

public final class PersonalInfoInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public PersonalInfoInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs, not at construction, so later values are the ones
        // passed on.
        return new PersonalInfoInjectorFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
