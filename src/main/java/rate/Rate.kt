package rate

/** The consumer's rating of an order (columns rate_*). */
data class Rate(
    @JvmField val value: Int?,
    @JvmField val comment: String?,
)
