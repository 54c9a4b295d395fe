/*
 * Drives ConsumerInteractorImpl over HTTP against a StubBackend started for each test. setUp first
 * signs in through an AuthInteractorImpl that shares the token store, the database and the
 * business store, so each consumer call below runs in a signed-in session. The tests check that
 * the profile is loaded, kept as one row and then served from the device. They also check that an
 * update changes only the given fields and reaches the server. The rest check that rank, QR code,
 * feedback, referrals, business info and device registration return what the server sends or
 * refuse bad input.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import api.FeedbackApi
import api.ProfileApi
import auth.AuthInterceptor
import authrequests.SignInRequest
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import od.SmsCodeRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import request.profileRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result

/** The consumer jobs the profile, card, ranks, invite and feedback screens rest on, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumerInteractorImplTest {
    private lateinit var server: StubBackend
    private lateinit var database: UployalDatabase
    private lateinit var businessStore: BusinessDataStore
    private lateinit var interactor: ConsumerInteractorImpl

    @Before
    fun setUp() = runBlocking {
        server = StubBackend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val tokens = AuthDataStore(context)
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", tokens)).build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        database = UployalDatabase.createInMemory(context)
        businessStore = BusinessDataStore(context)
        val auth = AuthInteractorImpl(ErrorsMapper(Gson()), retrofit.create(AuthApi::class.java), database, tokens,
            businessStore, PagingKeysDataStore(context))
        // The code must be asked for before lastCode reads it, and sign-in must finish before the
        // consumer interactor is used.
        auth.changePassword(SmsCodeRequest(PHONE))
        auth.signIn(SignInRequest(PHONE, server.lastCode(PHONE)), "")
        // Gets the same database and businessStore the assertions read directly.
        interactor = ConsumerInteractorImpl(ErrorsMapper(Gson()), context, retrofit.create(FeedbackApi::class.java),
            retrofit.create(ProfileApi::class.java), database, businessStore)
    }

    @After
    fun tearDown() {
        // The database is closed before the server stops.
        database.close()
        server.stop()
    }

    /**
     * Counts profile rows with raw SQL, so a second row would show even if reads return only one.
     */
    private fun profileRows() = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM profile")
        .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun profileIsLoadedAndKeptAsOneRow() = runBlocking {
        val profile = interactor.loadProfile().getOrNull()!!
        assertEquals("Olena", profile.firstName)
        assertEquals(340L, profile.bonusesBalance)
        assertEquals(Gender.FEMALE, profile.gender)
        // Loading the profile also marks city 1 as native.
        assertTrue(database.cityDao().isNativeCityById(1))
        interactor.loadProfile()
        assertEquals(1, profileRows())
        // Requests with the current token now fail, so the reads below can only come from the
        // stored row.
        server.expireAccessTokens()
        // served from the device now that one is stored
        assertEquals("Testenko", interactor.getProfile().getOrNull()!!.familyName)
        assertEquals("Testenko", interactor.observeProfile().first()!!.familyName)
    }

    @Test
    fun profileUpdateIsSentAndStored() = runBlocking {
        interactor.loadProfile()
        val updated = interactor.updateProfile(profileRequest {
            // Only the family name and the gender are set; the first name must stay as it was.
            lastName { "Novak" }
            setGender { GenderEnum.MALE }
        }).getOrNull()!!
        assertEquals("Novak", updated.familyName)
        val stored = interactor.getProfile().getOrNull()!!
        assertEquals("Novak", stored.familyName)
        assertEquals(Gender.MALE, stored.gender)
        assertEquals("Olena", stored.firstName)
        // Room does not allow clearAllTables on the main thread, which is the Robolectric test
        // thread, hence Dispatchers.IO. With the tables empty, getProfile has to ask the server.
        withContext(Dispatchers.IO) { database.clearAllTables() } // the server kept it too
        assertEquals("Novak", interactor.getProfile().getOrNull()!!.familyName)
    }

    @Test
    fun refusedEmailGivesTheServersErrorAndKeepsTheProfile() = runBlocking {
        interactor.loadProfile()
        val result = interactor.updateProfile(profileRequest { emailAddress { "olena-at-example" } })
        assertEquals("VALIDATION_ERROR", (result as Result.Error).error.message)
        // The refused update leaves the stored email unchanged.
        assertEquals("olena@example.com", interactor.getProfile().getOrNull()!!.email)
    }

    @Test
    fun rankAndQrCodeAreLoaded() = runBlocking {
        interactor.loadProfile()
        assertEquals(2, interactor.getRank().getOrNull()!!.id)
        assertEquals("Orchard", interactor.observeRank().first()!!.name)
        // Of the three ranks the server returns, the first two are reached.
        assertEquals(listOf(true, true, false), interactor.getRanks("en").getOrNull()!!.map { it.isReached })
        // Asking for rank 2 with uk returns its name in that language.
        assertEquals("Сад", interactor.getRankLanguage(2, "uk").getOrNull()!!.name)
        assertEquals("2000000000017", interactor.loadQrCode().getOrNull()!!.qrCode)
        // The loaded QR code is also written into the stored profile.
        assertEquals("2000000000017", interactor.getProfile().getOrNull()!!.qrCode)
    }

    @Test
    fun feedbackIsSentAndAnEmptyMessageRefused() = runBlocking {
        assertEquals("Thanks!", interactor.sendFeedback("Olena", null, "Thanks!", "1.0").getOrNull()!!.message)
        // A message that is only a space is refused like an empty one.
        assertEquals("VALIDATION_ERROR", (interactor.sendFeedback(null, null, " ", "1.0") as Result.Error).error.message)
    }

    @Test
    fun referralsArePagedAndAFriendIsInvitedOnce() = runBlocking {
        interactor.loadProfile()
        // Asked for page 1 with 2, the server reports three referrals in all and page 2 as next.
        val page = interactor.getReferrals(1, 2).getOrNull()!!
        assertEquals(3, page.count)
        assertEquals(2, page.next)
        val invite = interactor.referLead("+380931234567", "Ivan").getOrNull()!!
        // The invite carries the profile's own invite code.
        assertEquals(interactor.getProfile().getOrNull()!!.inviteCode, invite.inviteCode)
        // Inviting the same phone twice is refused, and so is a lead given without a name.
        assertTrue(interactor.referLead("+380931234567", "Ivan") is Result.Error)
        assertTrue(interactor.referLead("+380671112233", null) is Result.Error)
    }

    @Test
    fun businessInfoIsStoredOnTheDevice() = runBlocking {
        interactor.loadBusinessInfo()
        // loadBusinessInfo writes to businessStore, which is read here through its flow.
        assertTrue(businessStore.businessInfoFlow().first()!!.reservationsEnabled)
        assertTrue(interactor.registerDevice("push-token-1").getOrNull()!!)
    }

    private companion object {
        const val PHONE = "+380501234567"
    }
}
