package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import java.util.UUID
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result as DomainResult
import workinfo.WorkInfoUtils

/**
 * Brings the device's copy of the consumer's data up to date: everything ([WorkStep.ALL]: profile,
 * rank, QR code, business info, shops and the current shop) or only what hangs on the current shop.
 * A failed step fails the work with its message under [WorkInfoUtils.ERROR_MESSAGE].
 */
class ConsumerSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val consumerInteractor: ConsumerInteractor,
) : CoroutineWorker(context, params) {

    enum class WorkStep { ALL, CURRENT_SHOP_DATA_SYNC }

    override suspend fun doWork(): Result {
        val step = WorkStep.valueOf(inputData.getString(KEY_STEP) ?: WorkStep.ALL.name)
        val results = when (step) {
            WorkStep.ALL -> listOf(
                consumerInteractor.loadProfile(),
                consumerInteractor.getRank(),
                consumerInteractor.loadQrCode(),
                consumerInteractor.loadBusinessInfo(),
                shopsInteractor.loadShops(isPendingShopAllowed = configurator.isPendingShopAllowed),
                shopsInteractor.fetchCurrentShop(),
            )
            WorkStep.CURRENT_SHOP_DATA_SYNC -> listOf(shopsInteractor.fetchCurrentShop(), consumerInteractor.getRank())
        }
        val error = results.filterIsInstance<DomainResult.Error>().firstOrNull()?.error
            ?: return Result.success()
        return Result.failure(workDataOf(WorkInfoUtils.ERROR_MESSAGE to error.message))
    }

    companion object {
        private const val KEY_STEP = "step"
        private const val WORK_NAME = "consumer_sync_"

        /** One sync of [step]. */
        fun request(step: WorkStep) = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
            .setInputData(workDataOf(KEY_STEP to step.name)).build()

        /** Queues the step, replacing the same step still queued; gives the work's id. */
        fun enqueue(context: Context?, step: WorkStep): UUID = request(step).also {
            WorkManager.getInstance(checkNotNull(context))
                .enqueueUniqueWork(WORK_NAME + step.name, ExistingWorkPolicy.REPLACE, it)
        }.id

        /** Starts the step as a work of its own; gives the work's id. */
        fun start(context: Context?, step: WorkStep): UUID = request(step).also {
            WorkManager.getInstance(checkNotNull(context)).enqueue(it)
        }.id
    }
}
