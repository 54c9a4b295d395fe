/*
 * Forwards the business info load to the view model's consumerInteractor.
 */
package ua.com.wl.presentation.screens.home

internal class LoadBusinessInfoInnerBlock(private val vm: HomeFragmentVM) {

    suspend operator fun invoke() {
        vm.consumerInteractor.loadBusinessInfo()
    }
}
