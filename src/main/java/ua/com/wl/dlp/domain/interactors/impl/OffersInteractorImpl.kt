package ua.com.wl.dlp.domain.interactors.impl

import api.FavoriteOfferApi
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersAssistant

class OffersInteractorImpl(
    val favoriteOfferApi: FavoriteOfferApi,
    val offersAssistant: OffersAssistant,
) {

    suspend fun removeOfferFromFavourite(offerId: Int): Result<Boolean> {
        return executeRequest({ favoriteOfferApi.removeFavoriteOffer(offerId) }, null)
            .map {
                // A null response counts as failure, so the result is false rather than a null
                // Boolean.
                it?.isSuccessful ?: false
            }
            .suspendOnSuccess {
                offersAssistant.changeOfferFavouriteStatus(offerId, false)
            }
    }
}
