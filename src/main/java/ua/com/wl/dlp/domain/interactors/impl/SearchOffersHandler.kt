/*
 * Stores a search payload through the offers assistant with no rubric and the SEARCH destination.
 * A null payload is skipped, so nothing is written.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offers.SearchOffer
import ua.com.wl.dlp.domain.interactors.impl.assistants.OffersDestination
import response.Payload

class SearchOffersHandler(
    private val offersInteractor: OffersInteractorImpl
) : suspend (Payload<SearchOffer>?) -> Unit {

    override suspend fun invoke(payload: Payload<SearchOffer>?) {
        payload?.let {
            offersInteractor.offersAssistant.processOffersResponse(
                null,
                OffersDestination.SEARCH,
                it
            )
        }
    }
}
