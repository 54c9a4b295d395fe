package ua.com.wl.presentation.screens.cart.ordering

/** Keys and values the ordering screen shares with the screens around it. */
object BaseVM {
    /** The saved-state key under which a sign-in hands back that the pre-order may be placed. */
    const val PREORDER_AUTHORIZED = "preorder_authorized"

    /** Minutes a delivery from the menu takes to be ready, when delivery is the shop's only way. */
    const val MENU_DELIVERY = "60"

    /** The bookmark the cart is opened with from this screen. */
    const val ORDERING = "ordering"
}
