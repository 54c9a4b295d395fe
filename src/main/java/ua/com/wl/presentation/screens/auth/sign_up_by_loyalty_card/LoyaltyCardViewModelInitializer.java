package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.m0_2;

import data.repository.ConsumerInteractor;
import domain.NewsRepository;
import data.repository.ShopsInteractor;
import data.repository.SocialRepository;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.data.workers.WorkerDependencies;
import ua.com.wl.presentation.screens.chain.ChainFragmentVM;
import ua.com.wl.presentation.screens.city_selector.CitySelectorDependencies;
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragmentVM;
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM;
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM;

import viewmodel.ViewModelFactory;

/**
 * switchId picks both the view model and the class dependencies must be: 0
 * LoyaltyCardDependencies, 1 the holder cast below, 2 and 3 CitySelectorDependencies, any other
 * value WorkerDependencies. A mismatch throws ClassCastException inside create.
 */
public final class LoyaltyCardViewModelInitializer implements ViewModelFactory {

    public final Object dependencies;

    public final int switchId;

    public LoyaltyCardViewModelInitializer(Object dependencies, int switchId) {
        this.dependencies = dependencies;
        this.switchId = switchId;
    }

    @Override
    public m0_2 create(Bundle bundle) {

        switch(switchId) {

            case 0:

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

                com.bumptech.glide.load.resource.bitmap.b_2 dependencies1 =
                        (com.bumptech.glide.load.resource.bitmap.b_2) this.dependencies;

                return new ChainFragmentVM(
                        bundle,
                        (Application) ((Provider) dependencies1.a).get(),
                        (ShopsInteractor) ((Provider) dependencies1.b).get()
                );

            case 2:

                // Cases 2 and 3 share CitySelectorDependencies, but its variables provider must
                // yield ConsumerInteractor here and NewsRepository for the news feed; one holder
                // instance serves both only if that value fits both casts.
                CitySelectorDependencies dependencies2 = (CitySelectorDependencies) this.dependencies;

                return new CitySelectorFragmentVM(
                        bundle,
                        (Application) ((Provider) dependencies2.primary).get(),
                        (Configurator) ((Provider) dependencies2.secondary).get(),
                        (ShopsInteractor) ((Provider) dependencies2.tertiary).get(),
                        (ConsumerInteractor) ((Provider) dependencies2.variables).get()
                );

            case 3:

                CitySelectorDependencies dependencies3 = (CitySelectorDependencies) this.dependencies;

                return new NewsFeedFragmentVM(
                        bundle,
                        (Application) ((Provider) dependencies3.primary).get(),
                        (Configurator) ((Provider) dependencies3.secondary).get(),
                        (ShopsInteractor) ((Provider) dependencies3.tertiary).get(),
                        (NewsRepository) ((Provider) dependencies3.variables).get()
                );

            default:

                // Provider values are cast only here, so a wrong type fails when create runs, not
                // when the holder is built.
                WorkerDependencies dependencies4 = (WorkerDependencies) this.dependencies;

                return new ToParticipateInSocialProjectFragmentVM(
                        bundle,
                        (Application) dependencies4.applicationProvider.get(),
                        (ConsumerInteractor) dependencies4.consumerProvider.get(),
                        (SocialRepository) dependencies4.socialProvider.get()
                );

        }
    }
}
