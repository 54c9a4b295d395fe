/*
 * Forwards the profile load to consumerInteractor on the caller's own dispatcher, with no
 * withContext switch.
 */
package ua.com.wl.presentation.screens.home

internal class LoadProfileBlock(private val vm: HomeFragmentVM) {
    suspend operator fun invoke() {
        vm.consumerInteractor.loadProfile()
    }
}
