/*
 * Stored as feedbackProvider and registered under FeedbackFragment; each get() builds a new
 * FeedbackFragmentInjectorFactory from the activity subcomponent.
 */
package app.di;

import javax.inject.Provider;

public final class FaqFactory implements Provider<Object> {

    public final MainActivitySubcomponent injector;

    public FaqFactory(MainActivitySubcomponent injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        return new FeedbackFragmentInjectorFactory(injector.appComponent, injector.selfInjector);
    }
}
