/*
 * Takes the rubrics payload out of an API response, giving null when the response itself is null.
 */
package ua.com.wl.dlp.domain.interactors.impl

import offer.Rubric
import response.ApiResponse
import response.Payload

object LoadRubricsMapper : (ApiResponse<Payload<Rubric>>?) -> Payload<Rubric>? {

    override fun invoke(response: ApiResponse<Payload<Rubric>>?): Payload<Rubric>? {
        return response?.payload()
    }
}
