package ua.com.wl.dlp.domain.pagination.remote_mediators.offer;

public final class DefaultOfferRemoteMediator extends OfferRemoteMediator {

    protected DefaultOfferRemoteMediator() {
        // Passes zero or null for every superclass argument and adds no configuration.
        super(0, 0, null, 0);
    }
}
