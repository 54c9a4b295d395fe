/*
 * Exposes social project listing, details and donation as Result values. Each call runs a
 * SocialProjectApi request through the inherited request helper and then unwraps the response
 * payload. A paged flow is also built, whose paging source receives this same interactor. When no
 * city is given, that city is resolved once from the locally stored profile.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import api.SocialProjectApi
import errors.ErrorsMapper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import paging.SocialProjectPagingSource
import requests.DonateRequest
import response.Payload
import social.DonateResult
import social.SocialProject
import social.SocialProjectDetails
import ua.com.wl.data.repository.SocialProjectsInteractor
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.exceptions.api.social_project.SocialProjectDonateException
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus

class SocialProjectInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val api: SocialProjectApi,

    private val database: UployalDatabase,
) : UseCase(errorsMapper), SocialProjectsInteractor {

    override suspend fun getSocialProjects(
        cityId: Int?,
        statusIn: SocialProjectStatus?,
        pageNumber: Int,
        countPerPage: Int
    ): Result<Payload<SocialProject>?> = request({
        // A null statusIn sends a null status value rather than any default filter.
        api.getSocialProjects(statusIn?.value, cityId, pageNumber, countPerPage)
    }, null).map { it?.payload() }

    override suspend fun getSocialProject(charityId: Int): Result<SocialProjectDetails?> = request({
        api.getSocialProject(charityId)
    }, null).map { it?.payload() }

    override suspend fun updateSocialProject(
        charityId: Int,
        request: DonateRequest
    ): Result<DonateResult?> = request({
        // Only this call supplies an error factory, so its failures surface as
        // SocialProjectDonateException; the two read calls pass null instead.
        api.donate(charityId, request)
    }, { message, cause ->
        SocialProjectDonateException(message, cause)
    }).map { it?.payload() }

    override fun pagedSocialProjects(
        cityId: Int?,
        statusIn: SocialProjectStatus?,
        pagesCount: Int,
        initialPage: Int,
        config: PagingConfig,
    ): Flow<PagingData<SocialProject>> {
        // Without an explicit city, fall back to the city stored in the consumer profile
        val city = cityId ?: runBlocking(EmptyCoroutineContext) {
            // runBlocking holds the calling thread until this read ends. The city stays null when
            // no profile exists, and every later paging source reuses the value resolved here.
            database.withTransaction {
                database.profileRankDao().getProfile()?.cityId
            }
        }
        // The factory builds a fresh source on each invalidation, while initialPage only sets the
        // first key loaded.
        return Pager(
            config = config,
            initialKey = initialPage,
            pagingSourceFactory = {
                SocialProjectPagingSource(pagesCount, city, statusIn, this)
            }
        ).flow
    }
}
