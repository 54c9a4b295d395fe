/*
 * Produces a new BookingFragmentInjector on each create call, once the seed is confirmed to be a
 * BookingFragment; only the app component is kept.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment;

/**
 * {@link BookingFragment} sub-component.
 */
public final class BookingFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public BookingFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((BookingFragment) seed).getClass();
    // The seed is not passed on; the injector receives its target later through inject.
    return new BookingFragmentInjector(component);
  }
}
