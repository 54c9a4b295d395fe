/*
 * Runs a token refresh as background work. enqueue adds at most one pending job, the factory
 * builds the worker around the auth interactor, and doWork turns the interactor's result into
 * WorkManager's success or failure.
 */
package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import factories.AppWorkerFactory
import refresh.RefreshTokenDependencies
import ua.com.wl.data.repository.AuthInteractor
import ua.com.wl.dlp.domain.Result as DomainResult
import workinfo.WorkInfoUtils

/** Swaps the stored refresh token for a new pair of tokens. */
class RefreshTokenWorker(
    context: Context,
    params: WorkerParameters,
    private val authInteractor: AuthInteractor,
) : CoroutineWorker(context, params) {

    /**
     * An Error ends the work as failed rather than retried, and puts its message in the output
     * data under ERROR_MESSAGE so observers of the work can read why.
     */
    override suspend fun doWork(): Result = when (val result = authInteractor.refreshToken()) {
        is DomainResult.Success -> Result.success()
        is DomainResult.Error -> Result.failure(workDataOf(WorkInfoUtils.ERROR_MESSAGE to result.error.message))
    }

    companion object {
        /** Queues a refresh, unless one is already queued or running. */
        fun enqueue(context: Context) {
            // KEEP under the fixed name "refresh_token" drops a second call while a refresh is
            // still pending or running, so calls made meanwhile don't start another one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "refresh_token", ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<RefreshTokenWorker>().build()
            )
        }
    }
}

/** Builds [RefreshTokenWorker]s. */
class RefreshTokenWorkerFactory(private val dependencies: RefreshTokenDependencies) :
    AppWorkerFactory.ChildWorkerFactory {
    override fun create(appContext: Context, params: WorkerParameters) =
        RefreshTokenWorker(appContext, params, dependencies.authInteractor.get())
}
