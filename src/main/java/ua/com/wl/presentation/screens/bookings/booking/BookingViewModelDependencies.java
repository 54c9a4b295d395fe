/*
 * Bundles four untyped providers so that a factory can pull them later when it builds a view
 * model. The first must be an InstanceFactory, while the others accept any Provider, so their
 * element types are set only by how readers cast them.
 */
package ua.com.wl.presentation.screens.bookings.booking;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BookingViewModelDependencies {
    public final Provider applicationProvider;
    public final Provider repositoryProvider;
    public final Provider configuratorProvider;
    public final Provider storeProvider;

    public BookingViewModelDependencies(InstanceFactory applicationProvider, Provider repositoryProvider, Provider configuratorProvider, Provider storeProvider) {
        super();
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.configuratorProvider = configuratorProvider;
        this.storeProvider = storeProvider;
    }
}
