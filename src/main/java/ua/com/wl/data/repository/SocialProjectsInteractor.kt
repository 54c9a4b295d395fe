package ua.com.wl.data.repository

import data.repository.SocialRepository
import requests.DonateRequest
import social.DonateResult
import ua.com.wl.dlp.domain.Result

/** Social (charity) projects and donations to them. */
interface SocialProjectsInteractor : SocialRepository {

    /** Donates to the project [id]; named here so callers can name the arguments. */
    override suspend fun updateSocialProject(id: Int, request: DonateRequest): Result<DonateResult?>
}
