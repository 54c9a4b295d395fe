package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import factories.AppWorkerFactory
import java.util.UUID
import javax.inject.Provider
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result as DomainResult
import workinfo.WorkInfoUtils

/**
 * Brings the consumer's data on the device up to date with the server: with [WorkStep.ALL] the
 * profile, rank, QR code, business info and the current shop; with
 * [WorkStep.CURRENT_SHOP_DATA_SYNC] only the current shop.
 */
class ConsumerSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor,
) : CoroutineWorker(context, params) {

    /** What to bring up to date. */
    enum class WorkStep { ALL, CURRENT_SHOP_DATA_SYNC }

    override suspend fun doWork(): Result {
        val step = inputData.getString(KEY_STEP)?.let { WorkStep.valueOf(it) } ?: WorkStep.ALL
        if (step == WorkStep.ALL) {
            val profile = consumerInteractor.loadProfile()
            if (profile is DomainResult.Error) {
                return Result.failure(workDataOf(WorkInfoUtils.ERROR_MESSAGE to profile.error.message))
            }
            consumerInteractor.getRank()
            consumerInteractor.loadQrCode()
            consumerInteractor.loadBusinessInfo()
        }
        val shopId = shopsInteractor.fetchCurrentShop().getOrNull()?.shopId ?: return Result.success()
        return when (val shop = shopsInteractor.fetchShop(shopId, configurator.isShopChainSupported, configurator.isPendingShopAllowed)) {
            is DomainResult.Success -> Result.success()
            is DomainResult.Error -> Result.failure(workDataOf(WorkInfoUtils.ERROR_MESSAGE to shop.error.message))
        }
    }

    companion object {
        const val KEY_STEP = "step"

        /** One sync of [step]. */
        fun request(step: WorkStep): OneTimeWorkRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
            .setInputData(workDataOf(KEY_STEP to step.name))
            .build()

        /** Queues one sync of [step]; the id lets the caller follow the work. */
        fun enqueue(context: Context, step: WorkStep): UUID {
            val request = request(step)
            WorkManager.getInstance(context).enqueue(request)
            return request.id
        }
    }
}

/** What the consumer sync worker needs. */
class WorkerDependencies(
    val configurator: Provider<Configurator>,
    val shopsInteractor: Provider<ShopsInteractor>,
    val consumerInteractor: Provider<ConsumerInteractor>,
)

/** Builds [ConsumerSyncWorker]s. */
class ConsumerWorkerFactory(private val dependencies: WorkerDependencies) :
    AppWorkerFactory.ChildWorkerFactory {
    override fun create(appContext: Context, params: WorkerParameters) = ConsumerSyncWorker(
        appContext, params,
        dependencies.configurator.get(), dependencies.shopsInteractor.get(), dependencies.consumerInteractor.get()
    )
}
