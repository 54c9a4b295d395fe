/*
 * Each extension overwrites the flow's value with one DonationLoadingState, so collectors only see
 * the latest step of a donation.
 */
package stateflow

import kotlinx.coroutines.flow.MutableStateFlow
import states.DonationLoadingState

fun MutableStateFlow<DonationLoadingState>.setLoading() {
    value = DonationLoadingState.Loading
}

/** Donated [amount]. */
fun MutableStateFlow<DonationLoadingState>.setSuccess(amount: Long) {
    // A new instance on each call, so the same amount set twice still emits.
    value = DonationLoadingState.Success(amount)
}

fun MutableStateFlow<DonationLoadingState>.setError(error: Throwable?) {
    value = DonationLoadingState.Error(error)
}

fun MutableStateFlow<DonationLoadingState>.setIdle() {
    value = DonationLoadingState.Idle
}
