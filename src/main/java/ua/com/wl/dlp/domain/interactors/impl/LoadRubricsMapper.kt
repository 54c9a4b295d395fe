package ua.com.wl.dlp.domain.interactors.impl

import dto.Rubric
import network.ApiResponse
import network.Payload

object LoadRubricsMapper : (ApiResponse<Payload<Rubric>>?) -> Payload<Rubric>? {

    /**
     * A null response yields null rather than throwing.
     */
    override fun invoke(response: ApiResponse<Payload<Rubric>>?): Payload<Rubric>? {
        return response?.body()
    }
}
