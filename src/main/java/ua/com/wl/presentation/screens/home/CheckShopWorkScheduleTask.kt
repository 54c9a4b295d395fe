/*
 * Shows an alert describing the current shop's working schedule when its hours are a Schedule and
 * the warn data store allows a warning for that shop, recording the warning before replacing any
 * earlier dialog.
 */
package ua.com.wl.presentation.screens.home

import io.uployal.juicebar.R
import kotlinx.coroutines.withContext
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getCurrentWorkingHours
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DialogUtils

internal class CheckShopWorkScheduleTask(
    private val fragment: HomeFragment,
) {

    suspend operator fun invoke() {
        val shop = fragment.viewModel?.shopLiveData?.value ?: return
        val workingHours = shop.getCurrentWorkingHours()
        if (workingHours is WorkingHours.Schedule) {
            // A null store counts as no warning, since only a true result lets the code go on.
            if (fragment.warnScheduleDataStore?.shouldWarn(shop.id) != true) return
            withContext(AppDispatchers.Main) {
                fragment.warnScheduleDataStore?.markScheduleShown(shop.id)
            }
            // Cancelling the previous dialog before reassigning warnDialog stops repeated calls
            // from stacking alerts.
            fragment.warnDialog?.cancel()
            val msg = StringBuilder(fragment.getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE))
                .append("\n")
                .append(workingHours.describe(fragment.requireContext()))
                .toString()
            fragment.warnDialog = DialogUtils.showAlertDialog(
                fragment.requireContext(), true,
                fragment.getString(R.string.ATTENTION),
                msg,
                fragment.getString(R.string.CLOSE),
                null,
                null,
                { dialog -> dialog.dismiss() }
            )
        }
    }
}
