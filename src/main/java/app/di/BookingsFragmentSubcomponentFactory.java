/*
 * Hands out a BookingsFragmentInjector bound to the app component once the seed passes a type and
 * null check.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.bookings.BookingsFragment;

/**
 * {@link BookingsFragment} sub-component.
 */
public final class BookingsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public BookingsFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((BookingsFragment) seed).getClass();
    // The cast above throws for null or a seed of another type, so this line only runs with a real
    // BookingsFragment.
    return new BookingsFragmentInjector(component);
  }
}
