/*
 * Wires a BookingsFragment: its view-model factory, its configurator and a newly built
 * BookingsAdapter all come from providers on the shared app component.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.bookings.BookingsAdapter;
import ua.com.wl.presentation.screens.bookings.BookingsFragment;

/**
 * {@link BookingsFragment} sub-component.
 */
public final class BookingsFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public BookingsFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // A wrong argument type fails here with ClassCastException before any assignment.
    BookingsFragment injectee = (BookingsFragment) __instance;
    injectBookingsFragment(injectee);
  }

  private void injectBookingsFragment(BookingsFragment instance) {
    instance.viewModelFactory = component.viewModelFactoryProvider.get();
    instance.configurator = component.configuratorProvider.get();
    // A new adapter is built on every injection, with its own configurator get() call rather than
    // the field set above.
    instance.adapter = new BookingsAdapter(component.configuratorProvider.get());
  }
}
