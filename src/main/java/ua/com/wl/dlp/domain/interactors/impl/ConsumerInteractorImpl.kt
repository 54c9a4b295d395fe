/*
 * Fetches the consumer's data from two APIs and caches part of it. Profile, QR code and referral
 * answers go to a ProfileAssistant, which writes them to the database and is given a callback that
 * emits onto this class's publisher. The current rank is kept through the profile-rank DAO, and
 * business info goes to the business data store. getProfile reads the stored row first and calls
 * the server only when none exists. Many entry points are aliases of loadProfile or
 * observeProfile, and referrals are paged by an inner source that follows the server's previous
 * and next keys.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.FeedbackApi
import api.ProfileApi
import authrequest.DeviceRequest
import bonuses.BonusItem
import business.BusinessInfo
import data.repository.ConsumerInteractor
import errors.ErrorsMapper
import events.ProfileEvent
import feedback.FeedbackResponse
import feedbackrequest.FeedbackRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import profile.ConsumerProfile
import profile.QrCode
import rank.Rank
import referral.ReferLeadResponse
import referralrequest.ReferLeadRequest
import request.ProfileRequest
import response.Payload
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher
import ua.com.wl.dlp.domain.interactors.events.publisher.SharedEventPublisher
import ua.com.wl.dlp.domain.interactors.impl.assistants.ProfileAssistant

/**
 * The consumer against the server: profile, rank, QR code, referrals, business info, feedback and
 * the push token. The profile and the current rank are kept as single rows in [database]; the
 * changes to the profile are published as [ProfileEvent]s.
 */
class ConsumerInteractorImpl(
    errorsMapper: ErrorsMapper,
    private val context: Context,
    private val apiV1: FeedbackApi,
    private val apiV2: ProfileApi,
    private val database: UployalDatabase,
    private val businessDataStore: BusinessDataStore,
) : UseCase(errorsMapper), ConsumerInteractor, EventPublisher<ProfileEvent> {

    /**
     * One publisher serves both getEvents and emit, so every collector of this interactor reads
     * the same stream.
     */
    private val publisher = SharedEventPublisher<ProfileEvent>()
    /**
     * The callback emits onto the same publisher, so ProfileEvents raised while storing answers
     * reach the collectors of this interactor.
     */
    private val profileAssistant = ProfileAssistant(database) { publisher.events.emit(it) }
    /**
     * This is a getter, so the DAO is asked from database on each use instead of being held in a
     * field.
     */
    private val profileDao get() = database.profileRankDao()

    override fun getEvents(): MutableSharedFlow<ProfileEvent> = publisher.events

    override suspend fun emit(collector: FlowCollector<in ProfileEvent>): Any? = publisher.emit(collector)

    /**
     * The profile is stored first and then read back from the DAO, so callers get the stored row
     * rather than the raw response; an error result passes through unchanged.
     */
    override suspend fun loadProfile(): Result<ConsumerProfile?> =
        request({ apiV2.getProfile() }, null).thenStoredProfile { profileAssistant.processProfileResponse(it) }

    /**
     * This and refreshProfile both delegate to loadProfile, so each call makes a server request.
     */
    override suspend fun fetchProfile() = loadProfile()

    override suspend fun refreshProfile() = loadProfile()

    /**
     * A stored profile is returned with no request; only when the DAO gives null does this go to
     * the server through loadProfile.
     */
    override suspend fun getProfile(): Result<ConsumerProfile?> =
        profileDao.getProfile()?.let { Result.Success(it) } ?: loadProfile()

    /**
     * The DAO's flow of the stored row; the four methods below return this same flow.
     */
    override fun observeProfile(): Flow<ConsumerProfile?> = profileDao.observeProfile()

    override fun profileFlow() = observeProfile()

    override fun profile() = observeProfile()

    override fun observeConsumer() = observeProfile()

    override fun consumerFlow() = observeProfile()

    /**
     * On success the data, when present, is stored through the assistant, but the raw response
     * data is returned instead of the stored row.
     */
    override suspend fun updateProfile(data: ProfileRequest): Result<profile.ProfileResponse?> =
        request({ apiV2.updateProfile(data) }, null).map { it?.data }
            .onSuccessSuspend { it?.let { response -> profileAssistant.processProfileResponse(response) } }

    /**
     * With no language given, the first locale of the device configuration is used, so a device
     * set to Ukrainian sends its language code. A missing items list becomes an empty list.
     */
    override suspend fun getRanks(language: String?): Result<List<Rank>> =
        request({ apiV2.getRank(language ?: context.resources.configuration.locales[0].language) }, null)
            .map { it?.items.orEmpty() }

    /**
     * Takes the first rank whose isCurrentRank is exactly true, so a null flag counts as not
     * current. A found rank is inserted as a copy with uuid set to 0; when no rank is current,
     * profileDao.deleteShops is called instead.
     */
    override suspend fun getRank(): Result<Rank?> =
        getRanks().map { ranks -> ranks.firstOrNull { it.isCurrentRank == true } }
            .onSuccessSuspend { rank -> if (rank != null) profileDao.insertRank(rank.copy(uuid = 0)) else profileDao.deleteShops() }

    override fun observeRank(): Flow<Rank?> = profileDao.observeRank()

    override suspend fun getRankLanguage(id: Int, locale: String): Result<Rank?> =
        request({ apiV1.getRankLanguage(id, locale) }, null)

    /**
     * Only non-null data reaches the assistant; a success with no data stores nothing and yields
     * null.
     */
    override suspend fun loadQrCode(): Result<QrCode?> =
        request({ apiV2.getQrCode() }, null)
            .map { it?.data }
            .onSuccessSuspend { it?.let { qrCode -> profileAssistant.processQrCodeResponse(qrCode) } }

    /**
     * Uses the non-suspending onSuccess and calls businessDataStore.save only when data is
     * present.
     */
    override suspend fun loadBusinessInfo(): Result<BusinessInfo?> =
        request({ apiV2.getBusinessInfo() }, null)
            .map { it?.data }
            .onSuccess { it?.let(businessDataStore::save) }

    override suspend fun getReferrals(page: Int, pageSize: Int): Result<Payload<BonusItem>?> =
        request({ apiV2.getReferrals(page, pageSize) }, null).map { it?.data }

    /**
     * No initial key is given, so the source's first load asks for page 1.
     */
    override fun referrals(config: PagingConfig): Flow<PagingData<BonusItem>> =
        Pager(config) { ReferralsPagingSource() }.flow

    /**
     * On success the invite response, when present, goes through the assistant, which may also
     * emit events.
     */
    override suspend fun referLead(phone: String, name: String?): Result<ReferLeadResponse?> =
        request({ apiV2.referLead(ReferLeadRequest(phone, name)) }, null)
            .map { it?.data }
            .onSuccessSuspend { it?.let { response -> profileAssistant.processInviteResponse(response) } }

    override suspend fun getGroups(): Result<List<Any>> =
        request({ apiV2.getGroups() }, null).map { it?.data.orEmpty() }

    override suspend fun sendFeedback(
        name: String?,
        email: String?,
        message: String,
        appVersion: String?
    ): Result<FeedbackResponse?> =
        request({ apiV1.sendFeedback(FeedbackRequest(name, email, message, appVersion)) }, null)

    /**
     * Sends the token with the fixed device type. The result is true only when the answer reports
     * success == true, so a null answer gives false.
     */
    override suspend fun registerDevice(token: String): Result<Boolean> =
        request({ apiV2.registerDevice(DeviceRequest(token, DEVICE_TYPE)) }, null).map { it?.success == true }

    /** Stores the profile of a successful answer with [store], then gives the stored row. */
    private suspend fun <T : response.ApiResponse<profile.ProfileResponse>?> Result<T>.thenStoredProfile(
        store: suspend (profile.ProfileResponse) -> Unit
    ): Result<ConsumerProfile?> = when (this) {
        is Result.Success -> {
            // Stores only when the response carries profile data. The row is read either way, so a
            // success with no data yields whatever profile was already stored, or null.
            data?.data?.let { store(it) }
            Result.Success(profileDao.getProfile())
        }
        is Result.Error -> this
    }

    /** Pages of referrals; the server's pages are 1-based. */
    private inner class ReferralsPagingSource : PagingSource<Int, BonusItem>() {
        /**
         * With null, a refresh starts again from the first page.
         */
        override fun getRefreshKey(state: PagingState<Int, BonusItem>): Int? = null

        /**
         * A null key on the first load means page 1. The payload's previous and next values become
         * the neighbouring keys, so paging stops once next is null. An error result becomes
         * LoadResult.Error carrying the mapped error.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BonusItem> =
            when (val result = getReferrals(params.key ?: 1, params.loadSize)) {
                is Result.Success -> LoadResult.Page(
                    result.data?.items.orEmpty(), result.data?.previous, result.data?.next
                )
                is Result.Error -> LoadResult.Error(result.error)
            }
    }

    private companion object {
        /**
         * The same device type is sent with every registerDevice call.
         */
        const val DEVICE_TYPE = "android"
    }
}
