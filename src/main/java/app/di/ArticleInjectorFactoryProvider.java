/*
 * Provides a new ArticleFragmentSubcomponentFactory on each get() call, built from the
 * MainActivitySubcomponent it holds.
 */
package app.di;

import javax.inject.Provider;

public final class ArticleInjectorFactoryProvider implements Provider<Object> {
    public final MainActivitySubcomponent activityComponent;

    public ArticleInjectorFactoryProvider(MainActivitySubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        // Both fields are read per call, so no factory is built until one is requested.
        return new ArticleFragmentSubcomponentFactory(this.activityComponent.appComponent, this.activityComponent.selfInjector);
    }
}
