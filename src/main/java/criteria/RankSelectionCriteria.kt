/*
 * Builds the rows of the next-rank requirement list. listOf walks the ten current/required pairs
 * of NextRankCriteria in a fixed order. entry drops any pair whose required value is null, and
 * text renders each value for display.
 */
package criteria

import android.content.Context
import io.uployal.juicebar.R
import rankdetails.NextRankCriteria

/** One requirement for the next rank: what it is, how far the consumer has got and what is needed. */
data class RankSelectionCriteria(
    @JvmField val title: String,
    @JvmField val currentValue: String,
    @JvmField val requiredValue: String,
) {
    companion object {
        /** The requirements the server set (those with a required value), in the server's order. */
        fun listOf(context: Context, criteria: NextRankCriteria?): List<RankSelectionCriteria> {
            // A missing criteria object gives an empty list rather than an error.
            if (criteria == null) return emptyList()
            // listOfNotNull drops the skipped entries and keeps the order written here. If only
            // the comments and spent-money pairs have required values, the result is two rows,
            // comments first.
            return listOfNotNull(
                entry(context, R.string.RANK_CRITERIA_DAYS_REGISTERED, criteria.daysRegisteredCurrentValue, criteria.daysRegisteredRequiredValue),
                entry(context, R.string.RANK_CRITERIA_PROFILE_FILLED, criteria.profileDataFilledCurrentValue, criteria.profileDataFilledRequiredValue),
                entry(context, R.string.RANK_CRITERIA_SHARING_COUNT, criteria.sharingCountCurrentValue, criteria.sharingCountRequiredValue),
                entry(context, R.string.RANK_CRITERIA_COMMENTS_COUNT, criteria.commentsCountCurrentValue, criteria.commentsCountRequiredValue),
                entry(context, R.string.RANK_CRITERIA_REFERRAL_COUNT, criteria.referralCountCurrentValue, criteria.referralCountRequiredValue),
                entry(context, R.string.RANK_CRITERIA_PAYMENTS_COUNT, criteria.paymentsCountCurrentValue, criteria.paymentsCountRequiredValue),
                entry(context, R.string.RANK_CRITERIA_SPENT_MONEY, criteria.spentMoneyCurrentValue, criteria.spentMoneyRequiredValue),
                entry(context, R.string.RANK_CRITERIA_SPENT_BONUSES, criteria.spentBonusesCurrentValue, criteria.spentBonusesRequiredValue),
                entry(context, R.string.RANK_CRITERIA_COLLECTED_BONUSES, criteria.collectedBonusesCurrentValue, criteria.collectedBonusesRequiredValue),
                entry(context, R.string.RANK_CRITERIA_COLLECTED_CASH_BACK, criteria.collectedCashBackCurrentValue, criteria.collectedCashBackRequiredValue),
            )
        }

        /**
         * Takes Any? so that one helper serves criteria of any value type, whether numbers, text
         * or booleans.
         */
        private fun entry(context: Context, titleRes: Int, current: Any?, required: Any?): RankSelectionCriteria? {
            // A pair without a required value is left out, even when its current value is set.
            if (required == null) return null
            return RankSelectionCriteria(context.getString(titleRes), text(context, current), text(context, required))
        }

        /**
         * Booleans become the localized yes or no text; other values use toString.
         */
        private fun text(context: Context, value: Any?): String = when (value) {
            // A missing current value shows as "0". For example, current null with required 5
            // gives the texts "0" and "5".
            null -> "0"
            is Boolean -> context.getString(if (value) R.string.RANK_CRITERIA_YES else R.string.RANK_CRITERIA_NO)
            else -> value.toString()
        }
    }
}
