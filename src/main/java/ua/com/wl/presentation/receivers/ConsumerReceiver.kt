package ua.com.wl.presentation.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import javax.inject.Inject
import preferences.AppPreferences
import ua.com.wl.data.workers.ConsumerSyncWorker

/**
 * Hears that the consumer's bonus balance or profile changed on the server and, while someone is
 * signed in, queues a sync of the consumer's data.
 */
class ConsumerReceiver : BroadcastReceiver() {

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        when (intent.action) {
            ACTION_BONUSES_BALANCE, ACTION_CONSUMER_PROFILE ->
                if (appPreferences.isAuthorized()) ConsumerSyncWorker.enqueue(context, ConsumerSyncWorker.WorkStep.ALL)
        }
    }

    companion object {
        const val ACTION_BONUSES_BALANCE = "ua.com.wl.dlp.BONUSES_BALANCE"
        const val ACTION_CONSUMER_PROFILE = "ua.com.wl.dlp.CONSUMER_PROFILE"
    }
}
