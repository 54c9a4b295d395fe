package states

/** Where a donation to a social project stands. */
sealed class DonationLoadingState {

    object Idle : DonationLoadingState()

    object Loading : DonationLoadingState()

    /** Donated [amount]. */
    class Success(val amount: Long) : DonationLoadingState()

    class Error(val throwable: Throwable?) : DonationLoadingState()
}
