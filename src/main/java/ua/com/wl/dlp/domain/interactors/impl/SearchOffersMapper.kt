package ua.com.wl.dlp.domain.interactors.impl

import dto.SearchOffer
import network.ApiResponse
import network.Payload

object SearchOffersMapper : (ApiResponse<Payload<SearchOffer>>?) -> Payload<SearchOffer>? {

    /**
     * A null response gives null, which SearchOffersHandler then skips.
     */
    override fun invoke(response: ApiResponse<Payload<SearchOffer>>?): Payload<SearchOffer>? {
        return response?.body()
    }
}
