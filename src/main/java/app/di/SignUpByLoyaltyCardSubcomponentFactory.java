/*
 * Produces the injector for the loyalty-card sign-up fragment, built from the app component only.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragment;

public final class SignUpByLoyaltyCardSubcomponentFactory implements AndroidInjector.Factory<SignUpByLoyaltyCardFragment> {

    public final DaggerAppComponent appComponent;

    /**
     * The auth component parameter is not stored, so nothing from it reaches the injector.
     */
    public SignUpByLoyaltyCardSubcomponentFactory(DaggerAppComponent appComponent, AuthComponent authComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<SignUpByLoyaltyCardFragment> create(SignUpByLoyaltyCardFragment signUpByLoyaltyCardFragment) {
        // The fragment argument is unused, and a new injector is returned on each call.
        return new SignUpByLoyaltyCardFragmentInjector(appComponent);
    }
}
