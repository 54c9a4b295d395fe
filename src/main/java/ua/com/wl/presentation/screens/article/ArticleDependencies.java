package ua.com.wl.presentation.screens.article;

import fb.a_2;

/**
 * Providers for the dependencies of {@link ArticleFragmentVM}.
 */
public final class ArticleDependencies {

    public final a_2 applicationProvider;
    public final a_2 orderRepositoryProvider;
    public final a_2 analyticsProvider;
    public final a_2 networkStatusTrackerProvider;
    public final a_2 configuratorProvider;

    /**
     * ViewModelFactory kind 0 casts each provider's result to Application, OrderRepository,
     * Analytics, NetworkStatusTracker and Configurator, so a provider of the wrong type fails
     * there.
     */
    public ArticleDependencies(a_2 applicationProvider, a_2 orderRepositoryProvider, a_2 analyticsProvider, a_2 networkStatusTrackerProvider, a_2 configuratorProvider) {
        this.applicationProvider = applicationProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkStatusTrackerProvider = networkStatusTrackerProvider;
        this.configuratorProvider = configuratorProvider;
    }

}
