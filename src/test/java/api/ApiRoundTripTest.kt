/*
 * Exercises the app's Retrofit API interfaces against a StubBackend, checking that request DTOs go
 * out in the form the backend reads and that its answers parse into the expected values. One
 * Retrofit instance serves every API. Its OkHttp interceptor reads the mutable token field on each
 * request, and signIn fills that field. So each test calls signIn first, and every request after
 * it carries the JWT header. JUnit makes a new instance for each test method, so each test gets
 * its own backend, which tearDown stops.
 */
package api

import authrequest.AuthCodeRequest
import authrequest.LoginRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import orderraterequest.OrderRateRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import requests.DonateRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.dlp.data.api.responses.embedded.charity.CharityStatusEnum

/** The DTOs against the stand-in backend: Retrofit and Gson built the plain way, signed in as a seeded consumer. */
class ApiRoundTripTest {
    /**
     * Started in the field initializer, so each test method's fresh instance starts its own
     * backend before any request is built against its baseUrl.
     */
    private val backend = StubBackend.start()
    /**
     * Null until signIn runs. The interceptor reads it on every request, so requests made before
     * signIn go out with no Authorization header.
     */
    private var token: String? = null
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // let skips the header while token is null. Otherwise the value is the word JWT, a
            // space, then the token.
            token?.let { request.header("Authorization", "JWT $it") }
            chain.proceed(request.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @After
    fun tearDown() = backend.stop()

    /**
     * Two-step login: ask the backend to send a code to the phone, read back the code it recorded
     * with lastCode, then trade phone and code for a token. The !! calls make any failed step
     * throw here and fail the test.
     */
    private fun signIn() = runBlocking {
        val auth = retrofit.create(AuthApi::class.java)
        val phone = "+380501234567"
        auth.sendAuthCode(AuthCodeRequest(phone))
        token = auth.login(LoginRequest(phone, backend.lastCode(phone))).body()!!.data!!.token
    }

    @Test
    fun newsArePagedAndFilteredByCityAndShop() = runBlocking {
        signIn()
        val news = retrofit.create(NewsApi::class.java)
        // The asserts below expect three matching items in all, ids 1 and 3 on this page, and 2 as
        // the next page number.
        val cityPage = news.getNews(2, null, 1, 2).body()!!.data!!
        assertEquals(3, cityPage.count)
        assertEquals(listOf(1, 3), cityPage.items.map { it.id })
        assertEquals(2, cityPage.next)
        // shop 2 belongs to chain 1: it gets the chain's news, not shop 1's
        val shopPage = news.getNews(null, 2, null, null).body()!!.data!!
        assertEquals(listOf("Summer menu is here"), shopPage.items.map { it.title })
        // markNewsViewed answers with the news' updated view count. On a fresh backend, one call
        // is expected to give 1.
        assertEquals(1, news.markNewsViewed(1).body()!!.data!!.viewsCount)
    }

    @Test
    fun donationIsStoredAndReadBack() = runBlocking {
        signIn()
        val projects = retrofit.create(SocialProjectApi::class.java)
        // Only project 1 is expected among the ACTIVE ones. Its status string must parse into the
        // CharityStatusEnum.ACTIVE constant.
        val active = projects.getSocialProjects("ACTIVE", 1, 1, 20).body()!!.data!!
        assertEquals(listOf(1), active.items.map { it.id })
        assertEquals(CharityStatusEnum.ACTIVE, active.items[0].status)
        // A donation of 100 is expected to bring the collected amount to 2600, so the seeded
        // amount is 2500. Reading the project back checks that the change was stored, not just
        // echoed.
        assertEquals(2600L, projects.donate(1, DonateRequest(100)).body()!!.data!!.collectedAmount)
        assertEquals(2600L, projects.getSocialProject(1).body()!!.data!!.charity!!.collectedAmount)
        // Project 2 refuses a donation with HTTP 400. code() is read instead of body(), because
        // Retrofit's body() is null for a non-2xx status.
        val refused = projects.donate(2, DonateRequest(10))
        assertEquals(400, refused.code())
    }

    @Test
    fun couponsRatesAndFavourites() = runBlocking {
        signIn()
        // With both filter arguments null, the list is expected to hold coupons 1 and 2. The
        // second one is both used and inactive.
        val coupons = retrofit.create(CouponApi::class.java).getCoupons(null, null).body()!!.data!!
        assertEquals(listOf(1, 2), coupons.items.map { it.id })
        assertTrue(coupons.items[1].isUsed() && coupons.items[1].isInactive())
        assertEquals("2036-12-31", coupons.items[0].period!!.to)

        val rates = retrofit.create(OrderRateApi::class.java)
        // Before any rating has been submitted, getLastOrderRate answers with a null value.
        assertNull(rates.getLastOrderRate().body()!!.value)
        // Submitting 4 for order 102 echoes the value back. Reading order 102 afterwards returns
        // the stored comment.
        assertEquals(4, rates.submitOrderRate(102, OrderRateRequest(4, "Good")).body()!!.value)
        assertEquals("Good", rates.getOrderRate(102).body()!!.comment)

        val favourites = retrofit.create(FavoriteOfferApi::class.java)
        // Adding and then removing offer 3 both succeed. A second removal finds nothing to remove
        // and gets HTTP 404.
        assertTrue(favourites.addFavoriteOffer(3).body()!!.success)
        assertTrue(favourites.removeFavoriteOffer(3).body()!!.success)
        assertEquals(404, favourites.removeFavoriteOffer(3).code())
    }
}
