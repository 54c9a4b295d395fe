/*
 * Switches to AppDispatchers.Main with withContext, then delegates to LoadBusinessInfoInnerBlock;
 * the caller stays suspended until that load returns.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.withContext
import ua.com.wl.utils.AppDispatchers

internal class LoadBusinessInfoBlock(private val vm: HomeFragmentVM) {

    suspend operator fun invoke() {
        withContext(AppDispatchers.Main) {
            LoadBusinessInfoInnerBlock(vm).invoke()
        }
    }
}
