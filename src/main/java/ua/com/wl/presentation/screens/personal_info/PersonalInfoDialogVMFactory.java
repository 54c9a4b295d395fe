package ua.com.wl.presentation.screens.personal_info;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.ConsumerInteractor;

import ua.com.wl.utils.NetworkStatusTracker;

/**
 * Builds a new PersonalInfoDialogVM on every get(), resolving each provider at that moment.
 */
public final class PersonalInfoDialogVMFactory implements Factory {

    public final fb.a_2<NetworkStatusTracker> trackerProvider;
    public final fb.a_2<ConsumerInteractor> profileRepoProvider;
    public final fb.a_2<Application> applicationProvider;

    /**
     * The constructor takes application, repo and tracker in that order; callers must keep this
     * order.
     */
    public PersonalInfoDialogVMFactory(fb.a_2<Application> applicationProvider, fb.a_2<ConsumerInteractor> profileRepoProvider, fb.a_2<NetworkStatusTracker> trackerProvider) {
        this.applicationProvider = applicationProvider;
        this.profileRepoProvider = profileRepoProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        Application application = applicationProvider.get();
        ConsumerInteractor profileRepo = profileRepoProvider.get();
        NetworkStatusTracker tracker = trackerProvider.get();
        // The argument order must match the PersonalInfoDialogVM constructor.
        return new PersonalInfoDialogVM(application, profileRepo, tracker);
    }

}
