/*
 * Gives each test a started StubBackend, an in-memory Room database, an error mapper, paging keys
 * and one Retrofit whose client runs AuthInterceptor over the same AuthDataStore the sign-in uses.
 * The init block signs the PHONE consumer in by asking for a code and signing in with the code the
 * server last issued, so interactors built from api() afterwards act as that consumer. firstItems
 * collects a paged flow into a PagingDataPresenter and returns what its first load brought,
 * rethrowing a load error. stop ends the server.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import auth.AuthInterceptor
import authrequests.SignInRequest
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import od.SmsCodeRequest
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore

/** The stand-in backend with the seed's first consumer signed in, the APIs on it and an in-memory database. */
class StandIn {
    val server: StubBackend = StubBackend.start()
    val context: Application = ApplicationProvider.getApplicationContext()
    val database = UployalDatabase.createInMemory(context)
    val errors = ErrorsMapper(Gson())
    val pagingKeys = PagingKeysDataStore(context)
    private val store = AuthDataStore(context)
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor("test-app", store)).build())
        .addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * Runs after the properties declared above it, so retrofit and store already exist.
     */
    init {
        val auth = AuthInteractorImpl(errors, api(), database, store, BusinessDataStore(context), pagingKeys)
        runBlocking {
            auth.changePassword(SmsCodeRequest(PHONE))
            auth.signIn(SignInRequest(PHONE, server.lastCode(PHONE)), "")
        }
    }

    /**
     * A public inline function can't touch the private retrofit field, hence the public retrofit()
     * accessor.
     */
    inline fun <reified T> api(): T = retrofit().create(T::class.java)

    fun retrofit(): Retrofit = retrofit

    fun stop() = server.stop()

    companion object {
        const val PHONE = "+380501234567"
    }
}

/** The items a list screen shows once the first page of this (non-empty) paged flow has loaded. */
fun <T : Any> Flow<PagingData<T>>.firstItems(): List<T> = runBlocking {
    // Runs on Unconfined with a no-op event hook, since only items and load state are read.
    val presenter = object : PagingDataPresenter<T>(Dispatchers.Unconfined) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
    }
    // collectLatest cancels the previous collectFrom when a new PagingData arrives.
    val job = launch { collectLatest { presenter.collectFrom(it) } }
    withTimeout(10_000) {
        // An empty first page never meets this, so an empty flow times out after ten seconds.
        presenter.loadStateFlow.first {
            it?.refresh is LoadState.Error || (it?.refresh is LoadState.NotLoading && presenter.size > 0)
        }
    }
    job.cancel()
    (presenter.loadStateFlow.value?.refresh as? LoadState.Error)?.let { throw it.error }
    presenter.snapshot().items
}
