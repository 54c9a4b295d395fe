package ua.com.wl.presentation.screens.social_project.bottom_sheet;

import javax.inject.Provider;

/**
 * Providers for {@link ToParticipateInSocialProjectFragmentVM}: the application, the consumer
 * interactor and the social projects interactor, read by LoyaltyCardViewModelInitializer kind 4.
 */
public final class ToParticipateDependencies {

    public final Provider applicationProvider;

    public final Provider consumerProvider;

    public final Provider socialProvider;

    public ToParticipateDependencies(Provider applicationProvider, Provider consumerProvider, Provider socialProvider) {
        this.applicationProvider = applicationProvider;
        this.consumerProvider = consumerProvider;
        this.socialProvider = socialProvider;
    }
}
