/*
 * Builds the notifications history view model by asking five typed providers for their values and
 * passing them in constructor order. The factory keeps no other state, so every get call yields a
 * new NotificationsHistoryFragmentVM.
 */
package ua.com.wl.presentation.screens.history.notifications;

import android.app.Application;

import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.data.repository.HistoryInteractor;
import ua.com.wl.utils.NetworkStatusTracker;

/**
 * Single-purpose factory with typed providers and no caseIndex. notificationsRepositoryProvider
 * supplies a HistoryInteractor.
 */
public final class NotificationsHistoryViewModelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Application> applicationProvider;

  public final javax.inject.Provider<HistoryInteractor> notificationsRepositoryProvider;

  public final javax.inject.Provider<Configurator> configuratorProvider;

  public final javax.inject.Provider<ShopsInteractor> shopRepositoryProvider;

  public final javax.inject.Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  @Override
  public Object get() {
    // Each get() asks every provider again and builds a new view model. The argument order must
    // match the constructor: application, HistoryInteractor, Configurator, ShopsInteractor,
    // NetworkStatusTracker.
    return new NotificationsHistoryFragmentVM(
        applicationProvider.get(), notificationsRepositoryProvider.get(), configuratorProvider.get(), shopRepositoryProvider.get(), networkStatusTrackerProvider.get());
  }

  /**
   * Only stores the providers and calls none of them. A null provider fails with
   * NullPointerException only when get runs.
   */
  public NotificationsHistoryViewModelFactory(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<HistoryInteractor> notificationsRepositoryProvider,
      javax.inject.Provider<Configurator> configuratorProvider,
      javax.inject.Provider<ShopsInteractor> shopRepositoryProvider,
      javax.inject.Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.configuratorProvider = configuratorProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
  }
}
