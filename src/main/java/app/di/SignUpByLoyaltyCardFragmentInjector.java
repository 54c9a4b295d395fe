/*
 * Injects the loyalty-card sign-up fragment with view-model factories from the app component's
 * viewModelFactory provider.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragment;

public final class SignUpByLoyaltyCardFragmentInjector implements AndroidInjector<SignUpByLoyaltyCardFragment> {
    public final DaggerAppComponent appComponent;

    public SignUpByLoyaltyCardFragmentInjector(DaggerAppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(SignUpByLoyaltyCardFragment signUpByLoyaltyCardFragment) {
        // This is the only member set, and the provider is queried on every inject call.
        signUpByLoyaltyCardFragment.viewModelFactories = appComponent.viewModelFactory.get();
    }
}
