/*
 * Builds a PersonalInfoDialogVM for injection. Each call to get pulls a fresh value from each of
 * the three providers and passes them to the view model constructor, so every call returns a new
 * view model instance.
 */
package ua.com.wl.presentation.screens.personal_info;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.ConsumerInteractor;

import ua.com.wl.utils.NetworkStatusTracker;

public final class PersonalInfoDialogVMFactory implements Factory {

    public final javax.inject.Provider<NetworkStatusTracker> trackerProvider;
    public final javax.inject.Provider<ConsumerInteractor> profileRepoProvider;
    public final javax.inject.Provider<Application> applicationProvider;

    /**
     * The parameter order (application, interactor, tracker) differs from the field declaration
     * order, but each argument is assigned by name, so only callers need to match this signature.
     */
    public PersonalInfoDialogVMFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ConsumerInteractor> profileRepoProvider, javax.inject.Provider<NetworkStatusTracker> trackerProvider) {
        this.applicationProvider = applicationProvider;
        this.profileRepoProvider = profileRepoProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // The providers are read in the same order the view model constructor takes its arguments.
        Application application = applicationProvider.get();
        ConsumerInteractor profileRepo = profileRepoProvider.get();
        NetworkStatusTracker tracker = trackerProvider.get();
        return new PersonalInfoDialogVM(application, profileRepo, tracker);
    }

}
