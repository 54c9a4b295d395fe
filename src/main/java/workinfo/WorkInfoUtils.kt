package workinfo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID

/** Follows a piece of background work and reads its outcome. */
object WorkInfoUtils {

    /** The key under which a failed worker puts its error message in its output data. */
    const val ERROR_MESSAGE = "error_message"

    fun observeWork(context: Context, id: UUID): LiveData<WorkInfo?> =
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(id)

    fun isSucceeded(info: WorkInfo): Boolean = info.state == WorkInfo.State.SUCCEEDED

    fun isFailed(info: WorkInfo): Boolean = info.state == WorkInfo.State.FAILED

    fun errorMessage(info: WorkInfo): String? = info.outputData.getString(ERROR_MESSAGE)
}
