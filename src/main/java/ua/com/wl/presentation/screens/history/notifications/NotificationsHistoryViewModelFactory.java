package ua.com.wl.presentation.screens.history.notifications;

import android.app.Application;

import data.repository.ArticleRepository;
import data.repository.ShopsInteractor;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.utils.NetworkStatusTracker;

/**
 * Single-purpose factory with typed providers and no caseIndex. notificationsRepositoryProvider
 * supplies an ArticleRepository.
 */
public final class NotificationsHistoryViewModelFactory implements dagger.internal.c_2 {
  public final inject.Provider<Application> applicationProvider;

  public final inject.Provider<ArticleRepository> notificationsRepositoryProvider;

  public final inject.Provider<Configurator> configuratorProvider;

  public final inject.Provider<ShopsInteractor> shopRepositoryProvider;

  public final inject.Provider<NetworkStatusTracker> networkStatusTrackerProvider;

  @Override
  public Object get() {
    // Each get() asks every provider again and builds a new view model. The argument order must
    // match the constructor: application, ArticleRepository, Configurator, ShopsInteractor,
    // NetworkStatusTracker.
    return new NotificationsHistoryFragmentVM(
        applicationProvider.get(), notificationsRepositoryProvider.get(), configuratorProvider.get(), shopRepositoryProvider.get(), networkStatusTrackerProvider.get());
  }

  public NotificationsHistoryViewModelFactory(
      inject.Provider<Application> applicationProvider,
      inject.Provider<ArticleRepository> notificationsRepositoryProvider,
      inject.Provider<Configurator> configuratorProvider,
      inject.Provider<ShopsInteractor> shopRepositoryProvider,
      inject.Provider<NetworkStatusTracker> networkStatusTrackerProvider) {
    super();
    this.applicationProvider = applicationProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.configuratorProvider = configuratorProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.networkStatusTrackerProvider = networkStatusTrackerProvider;
  }
}
