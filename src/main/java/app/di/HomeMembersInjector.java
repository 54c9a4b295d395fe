/*
 * Injects seven of a HomeFragment's fields from the app component's providers. Both of its
 * adapters are created anew on each injection.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.home.HomeFragment;
import ua.com.wl.presentation.screens.home.adapters.HomeOffersNoveltiesAdapter;
import ua.com.wl.presentation.views.adapters.ReservationTimeAdapter;

/** Fills the home screen's members: its view models, the configuration, its two adapters and the stores it reads. */
public final class HomeMembersInjector implements AndroidInjector<HomeFragment> {
    public final DaggerAppComponent component;

    public HomeMembersInjector(DaggerAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(HomeFragment instance) {
        // A null fragment throws NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order, so if a provider throws, every field after it stays unset.
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
        instance.configurator = component.configuratorProvider.get();
        // configuratorProvider.get() is called three times per injection. Whether the fragment and
        // both adapters share one configurator depends on that provider's scoping.
        instance.noveltiesAdapter = new HomeOffersNoveltiesAdapter(
                component.configuratorProvider.get(),
                component.consumerInteractorProvider.get(),
                component.shopsInteractorProvider.get());
        instance.warnScheduleDataStore = component.workerStoreProvider.get();
        instance.analytics = component.analyticsProvider.get();
        instance.reservationTimeAdapter = new ReservationTimeAdapter(component.configuratorProvider.get());
        instance.appPreferences = component.workManagerProvider.get();
    }
}
