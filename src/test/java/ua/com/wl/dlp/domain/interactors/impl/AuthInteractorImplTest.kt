/*
 * Drives AuthInteractorImpl over HTTP against a StubBackend started for each test. Calls go
 * through Retrofit and an OkHttp client whose AuthInterceptor is given the same AuthDataStore the
 * interactor keeps tokens in. A session is opened by asking for an SMS code with changePassword,
 * reading that code back from the server with lastCode and passing it to signIn. The tests then
 * check the stored token and whether fetchProfile succeeds, fails as expired, or fails as invalid
 * once the session ends.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.AuthApi
import auth.AuthInterceptor
import authrequests.AuthRequest
import authrequests.ConfirmEmailRequest
import authrequests.SignInRequest
import authrequests.SignUpRequest
import ua.com.wl.dlp.data.api.responses.embedded.auth.CardsStatusEnum
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.Result

/** The session jobs the splash and the sign-in screens rest on, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInteractorImplTest {
    /**
     * A phone the server treats as registered, as the registration check expects.
     */
    private val phone = "+380501234567"
    private lateinit var server: StubBackend
    private lateinit var store: AuthDataStore
    private lateinit var interactor: AuthInteractorImpl

    @Before
    fun setUp() {
        // A new server per test, stopped in tearDown, so codes and tokens issued in one test do
        // not reach another.
        server = StubBackend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        store = AuthDataStore(context)
        // The interceptor and the interactor share one store, so the token read in the tests is
        // the one the client was built with.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", store)).build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        // The database is in memory, and the business and paging stores sit on the application
        // context.
        val database = UployalDatabase.createInMemory(context)
        interactor = AuthInteractorImpl(ErrorsMapper(Gson()), api, database, store, BusinessDataStore(context), PagingKeysDataStore(context))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The code must be requested before lastCode can read it; the result of signIn is returned to
     * the caller.
     */
    private fun signIn() = runBlocking {
        interactor.changePassword(SmsCodeRequest(phone))
        interactor.signIn(SignInRequest(phone, server.lastCode(phone)), "")
    }

    @Test
    fun registrationCheckTellsSignInFromSignUp() = runBlocking {
        assertTrue(interactor.authenticate(AuthRequest(phone, false)).getOrNull()!!.isReady)
        // A known phone is ready; an unknown one is not.
        assertFalse(interactor.authenticate(AuthRequest("+380991112233", false)).getOrNull()!!.isReady)
    }

    @Test
    fun signInWithTheSmsCodeStoresTheSession() {
        assertTrue(signIn() is Result.Success)
        assertTrue(runBlocking { interactor.fetchProfile() } is Result.Success)
    }

    @Test
    fun wrongSmsCodeIsRefusedWithTheServersError() = runBlocking {
        interactor.changePassword(SmsCodeRequest(phone))
        // Picks a code that surely differs from the one issued: 1111 if the issued code is 0000,
        // otherwise 0000.
        val wrong = if (server.lastCode(phone) == "0000") "1111" else "0000"
        val result = interactor.signIn(SignInRequest(phone, wrong), "")
        assertEquals("WRONG_CODE", (result as Result.Error).error.message)
        // A refused sign-in leaves no token behind.
        assertNull(store.getToken())
    }

    @Test
    fun signUpRegistersANewPhoneWithItsCode() = runBlocking {
        val newPhone = "+380931234567"
        // confirmEmail reports a phone that is not yet registered with ONE_CARD.
        assertEquals(CardsStatusEnum.ONE_CARD, interactor.confirmEmail(ConfirmEmailRequest(newPhone, newPhone)).getOrNull()!!.status)
        interactor.changePassword(SmsCodeRequest(newPhone))
        val result = interactor.signUp(SignUpRequest(1, null, newPhone, server.lastCode(newPhone), null), "app")
        assertTrue(result is Result.Success)
        assertTrue(interactor.fetchProfile() is Result.Success)
        // After sign-up the same phone counts as registered.
        assertTrue(interactor.authenticate(AuthRequest(newPhone, false)).getOrNull()!!.isReady)
    }

    @Test
    fun expiredTokenIsRefreshed() = runBlocking {
        signIn()
        val old = store.getToken()
        // Tokens issued so far stop being accepted, so the next call fails until refreshToken gets
        // a new one.
        server.expireAccessTokens()
        assertEquals("ERROR_JWT_EXPIRED", (interactor.fetchProfile() as Result.Error).error.message)
        assertTrue(interactor.refreshToken() is Result.Success)
        assertNotEquals(old, store.getToken())
        assertTrue(interactor.fetchProfile() is Result.Success)
    }

    @Test
    fun signOutEndsTheSession() = runBlocking {
        signIn()
        // Here setNotificationsEnabled(false) is the call that ends the session: it returns true
        // and the token is gone.
        assertTrue(interactor.setNotificationsEnabled(false).getOrNull()!!)
        assertNull(store.getToken())
        // Without a token the server answers ERROR_JWT_INVALID, not the expired error.
        assertEquals("ERROR_JWT_INVALID", (interactor.fetchProfile() as Result.Error).error.message)
    }
}
