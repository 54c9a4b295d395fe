package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import data.repository.ConsumerInteractor
import factories.AppWorkerFactory
import javax.inject.Provider
import preferences.AppPreferences
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.domain.Result as DomainResult
import workinfo.WorkInfoUtils

/**
 * Registers the device's push token (input [KEY_TOKEN]) with the server. Without a session there
 * is no one to register it for, so the work ends without a call.
 */
class FirebaseTokenDeliveryWorker(
    context: Context,
    params: WorkerParameters,
    private val authDataStore: AuthDataStore,
    private val consumerInteractor: ConsumerInteractor,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val token = inputData.getString(KEY_TOKEN)
            ?: return Result.failure(workDataOf(WorkInfoUtils.ERROR_MESSAGE to "No push token"))
        if (authDataStore.getToken().isNullOrEmpty()) return Result.success()
        return when (val result = consumerInteractor.registerDevice(token)) {
            is DomainResult.Success -> Result.success()
            is DomainResult.Error -> Result.failure(workDataOf(WorkInfoUtils.ERROR_MESSAGE to result.error.message))
        }
    }

    companion object {
        const val KEY_TOKEN = "token"

        /** Delivers [token], by default the device's push token (after a sign-in, sign-up or a start with a session). */
        fun enqueue(context: Context, token: String? = AppPreferences(context).pushToken) {
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequestBuilder<FirebaseTokenDeliveryWorker>().setInputData(workDataOf(KEY_TOKEN to token)).build()
            )
        }
    }
}

/** What the push-token worker needs. */
class TokenWorkerDependencies(
    val authDataStore: Provider<AuthDataStore>,
    val consumerInteractor: Provider<ConsumerInteractor>,
)

/** Builds [FirebaseTokenDeliveryWorker]s. */
class FirebaseTokenWorkerFactory(private val dependencies: TokenWorkerDependencies) :
    AppWorkerFactory.ChildWorkerFactory {
    override fun create(appContext: Context, params: WorkerParameters) = FirebaseTokenDeliveryWorker(
        appContext, params, dependencies.authDataStore.get(), dependencies.consumerInteractor.get()
    )
}
