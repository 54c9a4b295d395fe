/*
 * Supplies the dependency graph with a new SocialProjectsListFragmentSubcomponentFactory on every
 * get(), built from the held activity subcomponent's appComponent and selfInjector fields.
 */
package app.di;

import javax.inject.Provider;

public final class SocialProjectsListInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public SocialProjectsListInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs, not at construction, so later values are the ones
        // passed on.
        return new SocialProjectsListFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
