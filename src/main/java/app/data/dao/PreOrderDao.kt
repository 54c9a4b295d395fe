package app.data.dao

/** Checks a pre-order line needs. */
interface PreOrderDao {
    /** Whether an offer with this id is stored. */
    suspend fun hasShop(offerId: Int): Boolean
}
