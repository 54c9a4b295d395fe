package ua.com.wl.dlp.core.update

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Offers Play's in-app update while the screen it observes is started: when the store reports a
 * newer version that may be installed in the background, the flexible update flow is started
 * from the screen's activity.
 */
class UpdateManager(private val appUpdateManager: AppUpdateManager) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val activity = (owner as? Fragment)?.activity ?: owner as? Activity ?: return
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && !activity.isFinishing
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_CODE
                )
            }
        }
    }

    private companion object {
        const val REQUEST_CODE = 1001
    }
}
