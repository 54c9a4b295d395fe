package app.di;

import profile.ProfileSubcomponent;
import data.repository.AuthRepository;
import ua.com.wl.core.App;

/**
 * Entry points of the app component. inject fills the App's members.
 */
public interface AppComponent {
    /**
     * This getter's declared return type is AuthRepository.
     */
    AuthRepository getStorageSubcomponent();

    ProfileSubcomponent getProfileSubcomponent();

    void inject(App application);
}
