package ua.com.wl.data.workers;

import javax.inject.Provider;

/**
 * The providers OrderingViewModelFactory reads for SocialProjectDetailFragmentVM (switchingId 7):
 * the Application and the SocialRepository.
 */
public final class SocialProjectDetailDependencies {
    public final Provider applicationProvider;
    public final Provider socialRepositoryProvider;

    public SocialProjectDetailDependencies(Provider applicationProvider, Provider socialRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.socialRepositoryProvider = socialRepositoryProvider;
    }
}
