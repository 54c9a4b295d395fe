/*
 * Takes the offers payload out of an API response, giving null for a null response; loadOffers
 * asserts it non-null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.SearchOffer
import response.ApiResponse
import response.Payload

object SearchOffersMapper : (ApiResponse<Payload<SearchOffer>>?) -> Payload<SearchOffer>? {

    override fun invoke(response: ApiResponse<Payload<SearchOffer>>?): Payload<SearchOffer>? {
        return response?.payload()
    }
}
