package ua.com.wl.presentation.screens.cart.ordering

/** What the ordering view model asks the screen to do. */
sealed class OrderingUIEvent {
    object NavigateToTerminalChoice : OrderingUIEvent()
    object NavigateToAddressEdit : OrderingUIEvent()
    object ShowPreOrderCreatedDialog : OrderingUIEvent()
}
