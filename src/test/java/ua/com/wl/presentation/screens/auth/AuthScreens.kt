/*
 * Builds, once per test, the collaborators the auth screens' view models need, wired to a freshly
 * started StubBackend over a real Retrofit and OkHttp client, with an in-memory database and a
 * test WorkManager. The server starts first because the Retrofit base URL is read from it during
 * construction. The tokens store and business store are each handed to more than one collaborator,
 * so tests can read back what a sign-in stored. Tests drive work with idleUntil and must call stop
 * afterwards to close the database and shut the server down.
 */
package ua.com.wl.presentation.screens.auth

import analytics.Analytics
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import api.AuthApi
import api.FeedbackApi
import api.ProfileApi
import api.ShopApi
import auth.AuthInterceptor
import com.google.gson.Gson
import errors.ErrorsMapper
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.utils.InputValidator
import ua.com.wl.utils.NetworkStatusTracker

/** The auth screens' collaborators on the stand-in backend (and a test WorkManager), no one signed in yet. */
class AuthScreens {
    /**
     * Property initializers run in declaration order, so the server has to be declared before
     * retrofit, which reads its base URL.
     */
    val server: StubBackend = StubBackend.start()
    val context: Application = ApplicationProvider.getApplicationContext()
    val database = UployalDatabase.createInMemory(context)
    /**
     * The same store feeds AuthInterceptor and AuthInteractorImpl, which lets tests check through
     * tokens.accessToken() whether a session was kept.
     */
    val tokens = AuthDataStore(context)
    private val errors = ErrorsMapper(Gson())
    /**
     * Every API built from this Retrofit instance sends its requests through AuthInterceptor, with
     * "test-app" and the shared tokens store.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", tokens)).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * The auth and consumer interactors share this one BusinessDataStore instance.
     */
    private val businessStore = BusinessDataStore(context)
    val configurator = Configurator(context)
    /**
     * The auth and shops interactors each get a separate PagingKeysDataStore instance.
     */
    val auth = AuthInteractorImpl(errors, retrofit.create(AuthApi::class.java), database, tokens, businessStore,
        PagingKeysDataStore(context))
    val shops = ShopsInteractorImpl(errors, EventsCenter(), retrofit.create(ShopApi::class.java), database,
        PagingKeysDataStore(context))
    val consumer = ConsumerInteractorImpl(errors, context, retrofit.create(FeedbackApi::class.java),
        retrofit.create(ProfileApi::class.java), database, businessStore)
    val validator = InputValidator(configurator)
    val network = NetworkStatusTracker(context)
    /**
     * Tests compare its events list to check which analytics calls a view model made, and in what
     * order.
     */
    val analytics = RecordingAnalytics()

    // A sign-in queues the push-token delivery, as the app's WorkManager would run it.
    init { WorkManagerTestInitHelper.initializeTestWorkManager(context) }

    /** Runs the main looper until [done] holds (requests run on the IO dispatcher meanwhile). */
    fun idleUntil(done: () -> Boolean) {
        // The deadline is ten seconds from the first call.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // check throws IllegalStateException with "timed out", so a stalled test fails instead
            // of looping forever.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass runs the main looper's queued tasks; the 10 ms sleep leaves time for
            // requests on other threads to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun stop() {
        // The database is closed before the server is stopped.
        database.close()
        server.stop()
    }

    companion object {
        const val PHONE = "+380501234567"
        const val NEW_PHONE = "+380991112233"
    }
}

/** A lifecycle owner for calling a view model's onCreate as its fragment does. */
object TestOwner : LifecycleOwner {
    /**
     * createUnsafe builds a registry that skips the main-thread checks, so tests may pass this
     * single shared owner to onCreate from any thread.
     */
    override val lifecycle = LifecycleRegistry.createUnsafe(this)
}

/** Keeps the names of the events sent. */
class RecordingAnalytics : Analytics {
    /**
     * Each override appends a fixed snake_case name and ignores its arguments, so tests compare
     * only the order and count of the calls made.
     */
    val events = mutableListOf<String>()
    override fun viewPromotion(id: Int, name: String) { events += "view_promotion" }
    override fun selectContent(id: Int, name: String) { events += "select_content" }
    override fun viewItemList() { events += "view_item_list" }
    override fun addToCart(id: Int, name: String?) { events += "add_to_cart" }
    override fun removeFromCart(id: Int, name: String?) { events += "remove_from_cart" }
    override fun viewCart() { events += "view_cart" }
    override fun addShippingInfo(type: String) { events += "add_shipping_info" }
    override fun purchase() { events += "purchase" }
    override fun viewItem(id: Int, name: String) { events += "view_item" }
    override fun login() { events += "login" }
    override fun signUp() { events += "sign_up" }
    override fun earnVirtualCurrency(name: String?) { events += "earn_virtual_currency" }
    override fun tutorialBegin() { events += "tutorial_begin" }
    override fun tutorialComplete() { events += "tutorial_complete" }
    override fun search(searchTerm: String?) { events += "search" }
}
