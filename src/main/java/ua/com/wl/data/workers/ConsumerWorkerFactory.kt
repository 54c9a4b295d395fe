/*
 * Builds ConsumerSyncWorker instances for WorkManager and hands them their dependencies.
 */
package ua.com.wl.data.workers

import android.content.Context
import androidx.work.WorkerParameters
import factories.AppWorkerFactory

/** Builds [ConsumerSyncWorker]s. */
class ConsumerWorkerFactory(private val dependencies: WorkerDependencies) : AppWorkerFactory.ChildWorkerFactory {
    /**
     * Each provider is read when a worker is built, not when the factory is made.
     */
    override fun create(appContext: Context, params: WorkerParameters) = ConsumerSyncWorker(
        appContext, params, dependencies.configurator.get(), dependencies.shopsInteractor.get(),
        dependencies.consumerInteractor.get()
    )
}
