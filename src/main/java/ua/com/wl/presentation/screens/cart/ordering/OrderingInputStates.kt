package ua.com.wl.presentation.screens.cart.ordering

/** Whether the delivery address has a house number, so its floor and office may be filled. */
sealed class IsOfficeHasFloorValueState {
    object IsNotEmptyState : IsOfficeHasFloorValueState()
    object IsOfficeEmptyState : IsOfficeHasFloorValueState()
    object NotDeliveryState : IsOfficeHasFloorValueState()
}

/** An intercom code as typed: valid, or invalid with the value to show instead and its cursor. */
sealed class IsIntercomCodeValidResult {
    object Valid : IsIntercomCodeValidResult()
    data class Invalid(val normalizedValue: String, val selectionStart: Int) : IsIntercomCodeValidResult()
}

/** An office number as typed, as [IsIntercomCodeValidResult]. */
sealed class IsOfficeNumberValueResult {
    object Valid : IsOfficeNumberValueResult()
    data class Invalid(val normalizedValue: String, val selectionStart: Int) : IsOfficeNumberValueResult()
}

/** A floor number as typed, as [IsIntercomCodeValidResult]. */
sealed class IsFloorNumberValueResult {
    object Valid : IsFloorNumberValueResult()
    data class Invalid(val normalizedValue: String, val selectionStart: Int) : IsFloorNumberValueResult()
}

/** Which ways of getting the order the current shop offers. */
data class DeliveryOptionsResult(
    val isDeliveryAvailable: Boolean,
    val isPickupAvailable: Boolean,
    val isDeliveryWithoutContactSupported: Boolean,
)
