/*
 * Builds either a CardFragmentVM or a ProfileFragmentVM from four untyped providers, chosen by
 * switchingId. The same provider slot carries a different type in each branch, so whoever
 * constructs the factory must wire the providers to match the branch. With switchingId 0, the
 * second and fourth slots hold a Configurator and an AuthRepository; otherwise they hold a
 * ShopsInteractor and a NetworkStatusTracker. A mismatch shows up only in get(), as a
 * ClassCastException.
 */
package ua.com.wl.presentation.screens.card;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.AuthRepository;
import data.repository.ConsumerInteractor;
import data.repository.ShopsInteractor;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM;
import ua.com.wl.utils.NetworkStatusTracker;

public final class CardProfileVMFactory implements Factory {
    public final int switchingId;
    public final Provider applicationProvider;
    public final Provider configuratorProvider;
    public final Provider repositoryProvider;
    public final Provider trackerProvider;

    // switchingId selects which view model this factory builds
    @Override
    public final Object get() {
        switch(this.switchingId) {
            case 0: {
                Application application = (Application)this.applicationProvider.get();
                Configurator configurator = (Configurator)this.configuratorProvider.get();
                ConsumerInteractor consumerInteractor = (ConsumerInteractor)this.repositoryProvider.get();
                // In this branch the slot named trackerProvider supplies the AuthRepository.
                AuthRepository authRepository = (AuthRepository)this.trackerProvider.get();
                return new CardFragmentVM(application, configurator, consumerInteractor, authRepository);
            }
            // Any switchingId other than 0 falls through to the profile view model. Here
            // configuratorProvider supplies the ShopsInteractor.
            default: {
                Application application = (Application)this.applicationProvider.get();
                ShopsInteractor shopsInteractor = (ShopsInteractor)this.configuratorProvider.get();
                ConsumerInteractor consumerInteractor = (ConsumerInteractor)this.repositoryProvider.get();
                NetworkStatusTracker tracker = (NetworkStatusTracker)this.trackerProvider.get();
                return new ProfileFragmentVM(application, shopsInteractor, consumerInteractor, tracker);
            }
        }
    }

    /**
     * Only stores references; the providers are first called in get().
     */
    public CardProfileVMFactory(Provider applicationProvider, Provider configuratorProvider, Provider repositoryProvider, Provider trackerProvider, int switchingId) {
        super();
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.switchingId = switchingId;
    }
}
