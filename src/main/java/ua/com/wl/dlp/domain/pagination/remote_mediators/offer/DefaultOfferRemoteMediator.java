package ua.com.wl.dlp.domain.pagination.remote_mediators.offer;

public abstract class DefaultOfferRemoteMediator extends OfferRemoteMediator {

    protected DefaultOfferRemoteMediator() {
        // Passes zero for the page size and adds no configuration.
        super(0);
    }
}
