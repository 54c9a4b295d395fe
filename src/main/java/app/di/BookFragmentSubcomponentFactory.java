/*
 * Builds BookFragment injectors: create checks the seed's type, then wraps the stored app
 * component in a new BookFragmentInjector on every call.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.bookings.book.BookFragment;

/**
 * {@link BookFragment} sub-component.
 */
public final class BookFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final DaggerAppComponent component;

  public BookFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent mainActivitySubcomponent) {
    this.component = component;
  }

  /**
   * Creates a component instance.
   */
  @Override
  public AndroidInjector create(Object seed) {
    ((BookFragment) seed).getClass();
    // Reached only after the cast above has thrown for a null seed or one of another type.
    return new BookFragmentInjector(component);
  }
}
