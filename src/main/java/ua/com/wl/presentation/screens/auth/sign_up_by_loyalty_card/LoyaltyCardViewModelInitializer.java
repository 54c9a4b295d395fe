/*
 * Builds one of five view models from a Bundle and a dependency holder stored as Object, and
 * switchId selects the branch. Each branch casts the holder to its class, calls get() on the
 * providers it needs and passes the bundle, then those values, to the view model constructor.
 * Branches 1 to 4 also cast each provided value to the constructor's parameter type. A provider
 * that yields another type therefore fails with ClassCastException during create, not when this
 * initializer is constructed.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import data.repository.ConsumerInteractor;
import ua.com.wl.data.repository.NewsFeedInteractor;
import data.repository.ShopsInteractor;
import ua.com.wl.data.repository.SocialProjectsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateDependencies;
import ua.com.wl.presentation.screens.chain.ChainDependencies;
import ua.com.wl.presentation.screens.chain.ChainFragmentVM;
import ua.com.wl.presentation.screens.city_selector.CitySelectorDependencies;
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragmentVM;
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM;

import viewmodel.ViewModelFactory;

/**
 * switchId picks both the view model and the class dependencies must be: 0
 * LoyaltyCardDependencies, 1 the holder cast below, 2 and 3 CitySelectorDependencies, any other
 * value ToParticipateDependencies. A mismatch throws ClassCastException inside create.
 */
public final class LoyaltyCardViewModelInitializer implements ViewModelFactory {

    public final Object dependencies;

    /**
     * Final, so one initializer instance always builds the same kind of view model on every create
     * call.
     */
    public final int switchId;

    public LoyaltyCardViewModelInitializer(Object dependencies, int switchId) {
        this.dependencies = dependencies;
        this.switchId = switchId;
    }

    /**
     * Each call builds a new view model and asks the providers again.
     */
    @Override
    public ViewModel create(Bundle bundle) {

        switch(switchId) {

            case 0:

                // This holder's providers are generic-typed, so their values go in without casts,
                // in field order.
                LoyaltyCardDependencies dependencies = (LoyaltyCardDependencies) this.dependencies;

                return new SignUpByLoyaltyCardFragmentVM(
                        bundle,
                        dependencies.applicationProvider.get(),
                        dependencies.configuratorProvider.get(),
                        dependencies.userProvider.get(),
                        dependencies.loginProvider.get(),
                        dependencies.cardProvider.get(),
                        dependencies.countryProvider.get(),
                        dependencies.trackerProvider.get()
                );

            case 1:

                // Only two values come from this holder: an Application and a ShopsInteractor,
                // each taken from a raw Provider and cast.
                ChainDependencies dependencies1 =
                        (ChainDependencies) this.dependencies;

                return new ChainFragmentVM(
                        bundle,
                        (Application) ((Provider) dependencies1.applicationProvider).get(),
                        (ShopsInteractor) ((Provider) dependencies1.shopsInteractorProvider).get()
                );

            case 2:

                // Cases 2 and 3 share CitySelectorDependencies, but its extra provider must
                // yield ConsumerInteractor here and NewsFeedInteractor for the news feed; one holder
                // instance serves both only if that value fits both casts.
                CitySelectorDependencies dependencies2 = (CitySelectorDependencies) this.dependencies;

                // primary, secondary and tertiary must yield Application, Configurator and
                // ShopsInteractor, the same three types case 3 casts to.
                return new CitySelectorFragmentVM(
                        bundle,
                        (Application) ((Provider) dependencies2.primary).get(),
                        (Configurator) ((Provider) dependencies2.secondary).get(),
                        (ShopsInteractor) ((Provider) dependencies2.tertiary).get(),
                        (ConsumerInteractor) ((Provider) dependencies2.extra).get()
                );

            case 3:

                CitySelectorDependencies dependencies3 = (CitySelectorDependencies) this.dependencies;

                // Same three leading values as case 2; only the last argument has a different
                // type.
                return new NewsFeedFragmentVM(
                        bundle,
                        (Application) ((Provider) dependencies3.primary).get(),
                        (Configurator) ((Provider) dependencies3.secondary).get(),
                        (ShopsInteractor) ((Provider) dependencies3.tertiary).get(),
                        (NewsFeedInteractor) ((Provider) dependencies3.extra).get()
                );

            default:

                // Catches every switchId other than 0 to 3, negative ones included. It expects a
                // ToParticipateDependencies holder whose three providers yield Application,
                // ConsumerInteractor and SocialProjectsInteractor.
                ToParticipateDependencies dependencies4 = (ToParticipateDependencies) this.dependencies;

                return new ToParticipateInSocialProjectFragmentVM(
                        bundle,
                        (Application) dependencies4.applicationProvider.get(),
                        (ConsumerInteractor) dependencies4.consumerProvider.get(),
                        (SocialProjectsInteractor) dependencies4.socialProvider.get()
                );

        }
    }
}
