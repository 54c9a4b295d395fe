/*
 * Forwards the QR code load to the view model's consumerInteractor.
 */
package ua.com.wl.presentation.screens.home

internal class LoadQrCodeInnerBlock(private val vm: HomeFragmentVM) {

    suspend operator fun invoke() {
        vm.consumerInteractor.loadQrCode()
    }
}
