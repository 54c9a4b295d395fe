package ua.com.wl.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Follows the device's connection through [ConnectivityManager]: each flow emits whether the app
 * is online now and again whenever that changes, while it is collected.
 */
class NetworkStatusTracker(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkStatus: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            // Another network may still carry the connection, so a loss is checked, not assumed.
            override fun onLost(network: Network) {
                trySend(isConnectedNow())
            }

            override fun onUnavailable() {
                trySend(false)
            }
        }
        trySend(isConnectedNow())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    val isConnected: Flow<Boolean> get() = networkStatus
    val networkAvailable: Flow<Boolean> get() = networkStatus
    val isOnline: Flow<Boolean> get() = networkStatus
    val connectivity: Flow<Boolean> get() = networkStatus
    val connectionStatus: Flow<Boolean> get() = networkStatus

    @Suppress("DEPRECATION")
    private fun isConnectedNow(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
