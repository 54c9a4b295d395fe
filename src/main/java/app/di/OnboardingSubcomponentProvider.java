/*
 * Supplies the factory that AuthComponent maps to OnboardingViewPagerFragment, creating a new one
 * on each get() from the auth component's appComponent and self.
 */
package app.di;

import javax.inject.Provider;

public final class OnboardingSubcomponentProvider implements Provider<Object> {
    public final AuthComponent authComponent;

    public OnboardingSubcomponentProvider(AuthComponent authComponent) {

        this.authComponent = authComponent;
    }

    @Override
    public Object get() {
        return new OnboardingViewPagerFragmentSubcomponentFactory(authComponent.appComponent, authComponent.self);
    }
}
