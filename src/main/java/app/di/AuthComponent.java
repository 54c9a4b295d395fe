/*
 * Wires injection for the auth activity and its screens. The constructor builds six providers for
 * the auth-flow fragments, and each one holds this component. inject() puts those providers,
 * together with four factories read from the app component, into a map keyed by class. That map
 * backs a DispatchingAndroidInjector stored on the activity, which later dispatches each service,
 * receiver, activity or fragment to the factory for its class. The providers reach the app
 * component only through this object.
 */
package app.di;

import dagger.android.AndroidInjector;

import java.util.Collections;

import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.android.DispatchingAndroidInjector;
import ua.com.wl.presentation.receivers.ConsumerReceiver;
import ua.com.wl.presentation.screens.auth.AuthActivity;
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragment;
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragment;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragment;
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragment;
import ua.com.wl.presentation.screens.auth.splash.SplashFragment;
import ua.com.wl.presentation.screens.main.MainActivity;
import ua.com.wl.presentation.screens.onboarding.OnboardingViewPagerFragment;
import ua.com.wl.presentation.services.NotificationsService;

public final class AuthComponent implements AndroidInjector<AuthActivity> {
    public AuthFactory splashFragmentProvider;

    public AuthenticationSubcomponentProvider authenticationProvider;

    public SignInSubcomponentProvider signInProvider;

    public SignUpSubcomponentProvider signUpProvider;

    public SignUpByLoyaltyCardSubcomponentProvider signUpByLoyaltyCardProvider;

    public OnboardingSubcomponentProvider onboardingProvider;

    /**
     * Application-level graph; the providers read it through this field each time their get()
     * runs, so it must be set for them to work.
     */
    public final DaggerAppComponent appComponent;

    /**
     * Alias of this that the providers pass to each subcomponent factory; it refers to the same
     * object as this.
     */
    public final AuthComponent self = this;

    public AuthComponent(DaggerAppComponent appComponent) {

        this.appComponent = appComponent;
        this.splashFragmentProvider = new AuthFactory(this);

        this.authenticationProvider = new AuthenticationSubcomponentProvider(this);

        this.signInProvider = new SignInSubcomponentProvider(this);

        this.signUpProvider = new SignUpSubcomponentProvider(this);

        this.signUpByLoyaltyCardProvider = new SignUpByLoyaltyCardSubcomponentProvider(this);

        this.onboardingProvider = new OnboardingSubcomponentProvider(this);
    }

    @Override
    public void inject(AuthActivity activity) {
        // The capacity hint of 10 matches the ten put calls below; raise it when another class is
        // mapped so the map stays presized.
        MapBuilder builder = MapBuilder.newMapBuilder(10);
        builder.put(NotificationsService.class, this.appComponent.notificationsInjectorFactory);
        builder.put(ConsumerReceiver.class, this.appComponent.consumerReceiverInjectorFactory);
        builder.put(AuthActivity.class, this.appComponent.authActivityInjectorFactory);
        builder.put(MainActivity.class, this.appComponent.mainActivityInjectorFactory);
        // From here on the entries come from this component's providers, while the four above come
        // from the app component. A class absent from the map has no factory in the resulting
        // dispatcher.
        builder.put(SplashFragment.class, this.splashFragmentProvider);
        builder.put(AuthenticationFragment.class, this.authenticationProvider);
        builder.put(SignInFragment.class, this.signInProvider);
        builder.put(SignUpFragment.class, this.signUpProvider);
        builder.put(SignUpByLoyaltyCardFragment.class, this.signUpByLoyaltyCardProvider);
        builder.put(OnboardingViewPagerFragment.class, this.onboardingProvider);
        // The map is rebuilt and the activity's injector replaced on every inject call. The empty
        // map fills the second, string-keyed slot, so lookups go by class only.
        activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(builder.build(), Collections.emptyMap());
    }
}
