/*
 * Supplies the dependency graph with a new SocialProjectDetailFragmentSubcomponentFactory on every
 * get(), built from the held activity subcomponent's appComponent and selfInjector fields.
 */
package app.di;

import javax.inject.Provider;

public final class SocialProjectDetailInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent screenComponent;

    public SocialProjectDetailInjectorFactoryProvider(MainActivitySubcomponent screenComponent) {

        this.screenComponent = screenComponent;
    }

    @Override
    public Object get() {
        // Both fields are read when get() runs, not at construction, so later values are the ones
        // passed on.
        return new SocialProjectDetailFragmentSubcomponentFactory(screenComponent.appComponent, screenComponent.selfInjector);
    }
}
