/*
 * UI events the rating screen sends: a rating value, comment text, or submission.
 */
package ua.com.wl.presentation.screens.order.rate

import ui.UiEvent

sealed class OrderRateState : UiEvent() {
    data class Rating(val value: Int) : OrderRateState()
    data class Comment(val comment: String) : OrderRateState()
    object Submitted : OrderRateState()
}
