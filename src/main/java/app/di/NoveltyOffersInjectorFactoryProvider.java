/*
 * Supplies NoveltyOffersSubcomponentFactory objects tied to the main activity's component.
 */
package app.di;

import javax.inject.Provider;

public final class NoveltyOffersInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public NoveltyOffersInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Builds another factory per call from the component's appComponent and selfInjector; the
        // result is typed only as Object.
        return new NoveltyOffersSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
