/*
 * Creates one of three view models from a Bundle and a dependency holder, and switchId chooses
 * both the view model and the holder class. switchId 0 expects SignInDependencies, 1 expects
 * SignUpFragmentVMFactory and any other value expects SearchOffersViewModelFactory. The holder is
 * stored as Object and cast only inside create, so a wrong pairing fails there with
 * ClassCastException.
 */
package ua.com.wl.presentation.screens.auth.sign_in;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVMFactory;
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM;
import ua.com.wl.presentation.screens.offers.search.SearchOffersViewModelFactory;

import viewmodel.ViewModelFactory;

public final class SignInViewModelInitializer implements ViewModelFactory {

    /**
     * Untyped so that one class can carry any of the three holders; its runtime class must match
     * switchId.
     */
    public final Object dependencies;

    public final int switchId;

    public SignInViewModelInitializer(Object dependencies, int switchId) {
        this.dependencies = dependencies;
        this.switchId = switchId;
    }

    /**
     * Each call reads every provider of the chosen holder once and passes the bundle first, then
     * the provided values in the constructor's order.
     */
    @Override
    public ViewModel create(Bundle bundle) {

        switch (switchId) {

            case 0:
                SignInDependencies dependencies = (SignInDependencies) this.dependencies;

                return new SignInFragmentVM(
                        bundle,
                        dependencies.applicationProvider.get(),
                        dependencies.configuratorProvider.get(),
                        dependencies.loginProvider.get(),
                        dependencies.authProvider.get(),
                        dependencies.userProvider.get(),
                        dependencies.propertiesProvider.get(),
                        dependencies.offersProvider.get(),
                        dependencies.trackerProvider.get()
                );

            case 1:
                SignUpFragmentVMFactory factory = (SignUpFragmentVMFactory) this.dependencies;

                // Argument order follows this holder's fields: here ConsumerInteractor comes
                // before AuthRepository and ShopsInteractor, unlike the sign-in branch.
                return new SignUpFragmentVM(
                        bundle,
                        factory.applicationProvider.get(),
                        factory.configuratorProvider.get(),
                        factory.userProvider.get(),
                        factory.authProvider.get(),
                        factory.loginProvider.get(),
                        factory.propertiesProvider.get(),
                        factory.propsProvider.get(),
                        factory.countryProvider.get(),
                        factory.trackerProvider.get());

            default:
                // Covers every switchId other than 0 and 1, negative ones included.
                SearchOffersViewModelFactory dependencies1 = (SearchOffersViewModelFactory) this.dependencies;
                return new SearchOffersFragmentVM(
                        bundle,
                        dependencies1.applicationProvider.get(),
                        dependencies1.offersProvider.get(),
                        dependencies1.shopProvider.get(),
                        dependencies1.shopsInteractorProvider.get(),
                        dependencies1.analyticsProvider.get()
                );

        }
    }
}
