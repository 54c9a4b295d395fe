package rank

/**
 * One rank as the ranks screen shows it: the rank and where the consumer stands against it.
 * The current rank is neither completed nor locked; a rank reached before it is completed; a rank
 * not reached yet is locked, and the next of those is the one the consumer can unlock now.
 */
class RankItem(@JvmField val rank: Rank) {

    val isCurrent: Boolean
        get() = rank.isCurrentRank == true

    val isCompleted: Boolean
        get() = rank.isReached == true && !isCurrent

    val isLocked: Boolean
        get() = rank.isReached != true && !isCurrent

    val isUnlocked: Boolean
        get() = rank.isNextRank == true

    /** The cash back the rank gives, in percent. */
    fun cashback(): Cashback = Cashback(rank.permissions?.cashBackPercentage ?: 0)

    class Cashback(private val value: Int) {
        fun value(): Int = value
    }
}
