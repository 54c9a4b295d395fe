/*
 * Runs ConsumerSyncWorker through WorkManager's test builder against a stub backend, a real
 * Retrofit client and an in-memory database. The worker's interactors are built over the same
 * retrofit and database that the test reads. AuthInterceptor is given the same AuthDataStore that
 * the sign-in writes to, so whether a sign-in happened first decides whether the sync succeeds.
 */
package ua.com.wl.data.workers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import api.AuthApi
import api.FeedbackApi
import api.ProfileApi
import api.ShopApi
import auth.AuthInterceptor
import authrequests.SignInRequest
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.runBlocking
import od.SmsCodeRequest
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
import workinfo.WorkInfoUtils

/** The sync the splash and sign-up screens wait for before the main screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumerSyncWorkerTest {
    private val phone = "+380501234567"
    /**
     * Started when the test instance is built and stopped in tearDown; JUnit builds a new instance
     * for each test, so each test gets its own backend.
     */
    private val server = StubBackend.start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val tokens = AuthDataStore(context)
    private val database = UployalDatabase.createInMemory(context)
    /**
     * Every request passes AuthInterceptor, which is given the same tokens store as the sign-in in
     * syncStoresTheConsumersDataForASignedInUser.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", tokens)).build())
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val errors = ErrorsMapper(Gson())
    /**
     * Passed as lambdas; each one builds a fresh object over the test's retrofit and database
     * whenever it is called.
     */
    private val dependencies = WorkerDependencies(
        { Configurator(context) },
        { ShopsInteractorImpl(errors, EventsCenter(), retrofit.create(ShopApi::class.java), database, PagingKeysDataStore(context)) },
        { ConsumerInteractorImpl(errors, context, retrofit.create(FeedbackApi::class.java), retrofit.create(ProfileApi::class.java), database, BusinessDataStore(context)) }
    )

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    /**
     * The factory ignores the class name it is given and always makes the worker through
     * ConsumerWorkerFactory, so the worker gets the test's dependencies. doWork is called directly
     * inside runBlocking.
     */
    private fun run(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<ConsumerSyncWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: WorkerParameters) =
                    ConsumerWorkerFactory(dependencies).create(appContext, workerParameters)
            })
            .build().doWork()
    }

    @Test
    fun syncStoresTheConsumersDataForASignedInUser() = runBlocking {
        val auth = AuthInteractorImpl(errors, retrofit.create(AuthApi::class.java), database, tokens, BusinessDataStore(context), PagingKeysDataStore(context))
        // The sign-in below uses the code the stub last recorded for this phone, so the code
        // request has to come first.
        auth.changePassword(SmsCodeRequest(phone))
        auth.signIn(SignInRequest(phone, server.lastCode(phone)), "")
        assertEquals(ListenableWorker.Result.success(), run())
        // The profile's name comes from the stub's data and is read straight from the database the
        // worker wrote to.
        assertEquals("Olena", database.profileRankDao().getProfile()?.firstName)
    }

    @Test
    fun syncWithoutASessionFailsWithTheServersError() {
        // No sign-in has happened, so the interceptor has no session to send.
        val result = run()
        assertTrue(result is ListenableWorker.Result.Failure)
        // The worker puts the server's error code into its output data under
        // WorkInfoUtils.ERROR_MESSAGE.
        assertEquals("TOKEN_REQUIRED", result.outputData.getString(WorkInfoUtils.ERROR_MESSAGE))
    }
}
