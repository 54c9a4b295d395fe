/*
 * Fills a BookFragment's fields from providers on the shared app component; inject casts the
 * incoming object and hands it to a private helper that assigns each member.
 */
package app.di;

import dagger.android.AndroidInjector;
import ua.com.wl.presentation.screens.bookings.book.BookFragment;
import ua.com.wl.presentation.views.adapters.GuestAdapter;

/**
 * {@link BookFragment} sub-component.
 */
public final class BookFragmentInjector implements AndroidInjector {
  public final DaggerAppComponent component;

  public BookFragmentInjector(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object __instance) {
    // An argument that is not a BookFragment throws ClassCastException here, before any field is
    // touched.
    BookFragment injectee = (BookFragment) __instance;
    injectBookFragment(injectee);
  }

  private void injectBookFragment(BookFragment instance) {
    instance.viewModelFactory = component.viewModelFactoryProvider.get();
    // The adapter gets its configurator from its own get() call, separate from the one stored in
    // the field below.
    instance.guestAdapter = new GuestAdapter(component.shopsInteractorProvider.get(), component.configuratorProvider.get());
    instance.configurator = component.configuratorProvider.get();
  }
}
