package data.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import bonuses.BonusItem
import business.BusinessInfo
import feedback.FeedbackResponse
import kotlinx.coroutines.flow.Flow
import profile.ConsumerProfile
import profile.ProfileResponse
import profile.QrCode
import rank.Rank
import referral.ReferLeadResponse
import request.ProfileRequest
import response.Payload
import ua.com.wl.dlp.domain.Result

/**
 * The consumer: the profile (loaded from the server and kept as one row on the device), rank,
 * QR code, referrals, business info, feedback and the device's push token.
 */
interface ConsumerInteractor {

    /** Loads the profile from the server, stores it and gives the stored row. */
    suspend fun loadProfile(): Result<ConsumerProfile?>

    /** Same as [loadProfile]. */
    suspend fun fetchProfile(): Result<ConsumerProfile?>

    /** Same as [loadProfile]. */
    suspend fun refreshProfile(): Result<ConsumerProfile?>

    /** The stored profile; loaded from the server when none is stored yet. */
    suspend fun getProfile(): Result<ConsumerProfile?>

    /** The stored profile and each change to it. */
    fun observeProfile(): Flow<ConsumerProfile?>

    fun profileFlow(): Flow<ConsumerProfile?>

    fun profile(): Flow<ConsumerProfile?>

    fun observeConsumer(): Flow<ConsumerProfile?>

    fun consumerFlow(): Flow<ConsumerProfile?>

    /** Sends the fields set in [data]; the server's answer is stored and given, with the bonuses earned. */
    suspend fun updateProfile(data: ProfileRequest): Result<ProfileResponse?>

    /** Loads the ranks in [language] (the device's when null). */
    suspend fun getRanks(language: String? = null): Result<List<Rank>>

    /** Loads the ranks and stores the consumer's current one; null when the server marks none. */
    suspend fun getRank(): Result<Rank?>

    /** The stored current rank and each change to it. */
    fun observeRank(): Flow<Rank?>

    /** One rank with its texts in [locale]. */
    suspend fun getRankLanguage(id: Int, locale: String): Result<Rank?>

    /** Loads the QR code and stores it in the profile. */
    suspend fun loadQrCode(): Result<QrCode?>

    /** Loads the business info and stores it on the device. */
    suspend fun loadBusinessInfo(): Result<BusinessInfo?>

    suspend fun getReferrals(page: Int, pageSize: Int): Result<Payload<BonusItem>?>

    /** The consumer's referrals, page by page. */
    fun referrals(config: PagingConfig): Flow<PagingData<BonusItem>>

    /** Recommends a friend by [phone]. */
    suspend fun referLead(phone: String, name: String?): Result<ReferLeadResponse?>

    suspend fun getGroups(): Result<List<Any>>

    suspend fun sendFeedback(name: String?, email: String?, message: String, appVersion: String?): Result<FeedbackResponse?>

    /** Registers the device's push token with the server. */
    suspend fun registerDevice(token: String): Result<Boolean>
}
