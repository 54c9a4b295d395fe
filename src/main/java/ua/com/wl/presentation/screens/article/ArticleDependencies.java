/*
 * Holds five untyped providers for ViewModelFactory kind 0. create reads them as Application,
 * OrderRepository, Analytics, NetworkStatusTracker and Configurator.
 */
package ua.com.wl.presentation.screens.article;

import javax.inject.Provider;

/**
 * Providers for the dependencies of {@link ArticleFragmentVM}.
 */
public final class ArticleDependencies {

    /**
     * The raw Provider type means nothing checks what each provider returns. Passing the
     * constructor arguments in the wrong order compiles, but fails with ClassCastException when
     * the factory calls create.
     */
    public final Provider applicationProvider;
    public final Provider orderRepositoryProvider;
    public final Provider analyticsProvider;
    public final Provider networkStatusTrackerProvider;
    public final Provider configuratorProvider;

    public ArticleDependencies(Provider applicationProvider, Provider orderRepositoryProvider, Provider analyticsProvider, Provider networkStatusTrackerProvider, Provider configuratorProvider) {
        this.applicationProvider = applicationProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.networkStatusTrackerProvider = networkStatusTrackerProvider;
        this.configuratorProvider = configuratorProvider;
    }

}
