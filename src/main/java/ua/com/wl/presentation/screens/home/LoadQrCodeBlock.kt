/*
 * Runs LoadQrCodeInnerBlock inside withContext on AppDispatchers.Main; the caller stays suspended
 * until the QR code load returns.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.withContext
import ua.com.wl.utils.AppDispatchers

internal class LoadQrCodeBlock(private val vm: HomeFragmentVM) {
    suspend operator fun invoke() {
        withContext(AppDispatchers.Main) {
            LoadQrCodeInnerBlock(vm).invoke()
        }
    }
}
