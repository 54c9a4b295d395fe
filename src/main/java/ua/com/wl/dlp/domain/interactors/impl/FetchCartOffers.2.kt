package ua.com.wl.dlp.domain.interactors.impl

/**
 * The load runs inside executeRequest, which is itself wrapped by execute.
 */
internal suspend fun CartInteractorImpl.fetchCartOffers(shopId: Int) =
    execute { executeRequest { loadCartOffers(shopId) } }
