package factories

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Creates the app's workers with their dependencies: each worker class maps to the factory that
 * builds it. Other classes give null, so WorkManager falls back to its default factory.
 */
class AppWorkerFactory(
    private val factories: Map<Class<out ListenableWorker>, Provider<out ChildWorkerFactory>>
) : WorkerFactory() {

    /** Builds one kind of worker. */
    fun interface ChildWorkerFactory {
        fun create(appContext: Context, params: WorkerParameters): ListenableWorker
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val factory = factories.entries.firstOrNull { it.key.name == workerClassName }?.value ?: return null
        return factory.get().create(appContext, workerParameters)
    }
}
