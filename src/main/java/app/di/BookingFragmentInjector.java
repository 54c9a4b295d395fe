/*
 * Assigns a BookingFragment's viewModelFactories field from the app component's viewModelFactory
 * provider; inject casts the argument and delegates to the private helper.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment;

/**
 * {@link BookingFragment} sub-component.
 */
public final class BookingFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public BookingFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // Any other type throws ClassCastException here; a null passes the cast but fails on the field
    // write.
    BookingFragment injectee = (BookingFragment) __instance;
    injectBookingFragment(injectee);
  }

  private void injectBookingFragment(BookingFragment instance) {
    instance.viewModelFactories = component.viewModelFactory.get();
  }
}
