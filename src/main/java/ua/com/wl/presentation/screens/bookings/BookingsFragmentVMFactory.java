/*
 * Builds one of two view models from the same pair of raw providers, chosen by switchingId, which
 * is fixed at construction. Because the providers are untyped, the second provider must supply a
 * ProductRepository when switchingId is 0 and a CatalogRepository otherwise; if it does not, the
 * cast in get() throws ClassCastException.
 */
package ua.com.wl.presentation.screens.bookings;

import android.app.Application;

import dagger.internal.Factory;

import data.repository.CatalogRepository;
import data.repository.ProductRepository;

import javax.inject.Provider;

import ua.com.wl.presentation.screens.coupons.CouponsFragmentVM;

public final class BookingsFragmentVMFactory implements Factory {
    public final int switchingId;
    public final Provider applicationProvider;
    public final Provider repositoryProvider;

    // switchingId selects which view model this factory builds
    @Override
    public final Object get() {
        switch(this.switchingId) {
            case 0: {
                Application application = (Application)this.applicationProvider.get();
                ProductRepository repository = (ProductRepository)this.repositoryProvider.get();
                return new BookingsFragmentVM(application, repository);
            }
            // Every value other than 0, including negatives, lands here and yields a
            // CouponsFragmentVM.
            default: {
                Application application = (Application)this.applicationProvider.get();
                CatalogRepository repository = (CatalogRepository)this.repositoryProvider.get();
                return new CouponsFragmentVM(application, repository);
            }
        }
    }

    /**
     * Stores the providers without calling them, and switchingId cannot change afterwards because
     * the field is final.
     */
    public BookingsFragmentVMFactory(Provider applicationProvider, Provider repositoryProvider, int switchingId) {
        super();
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.switchingId = switchingId;
    }
}
