package rankdetails

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

/** What a rank allows (columns permissions_*). */
data class Permissions(
    @JvmField @SerializedName("cash_back_percentage") @ColumnInfo(name = "cash_back_percentage") val cashBackPercentage: Int?,
    @JvmField @SerializedName("is_booking_allowed") @ColumnInfo(name = "is_booking_allowed") val isBookingAllowed: Boolean?,
    @JvmField @SerializedName("is_pre_order_allowed") @ColumnInfo(name = "is_pre_order_allowed") val isPreOrderAllowed: Boolean?,
    @JvmField @SerializedName("is_offer_view_allowed") @ColumnInfo(name = "is_offer_view_allowed") val isOfferViewAllowed: Boolean?,
    @JvmField @SerializedName("is_offer_sharing_allowed") @ColumnInfo(name = "is_offer_sharing_allowed") val isOfferSharingAllowed: Boolean?,
    @JvmField @SerializedName("is_article_sharing_allowed") @ColumnInfo(name = "is_article_sharing_allowed") val isArticleSharingAllowed: Boolean?,
)

/** Progress towards the next rank, current against required (columns next_rank_criteria_*). */
data class NextRankCriteria(
    @JvmField @SerializedName("days_registered_current_value") val daysRegisteredCurrentValue: Long?,
    @JvmField @SerializedName("days_registered_required_value") val daysRegisteredRequiredValue: Long?,
    @JvmField @SerializedName("profile_data_filled_current_value") val profileDataFilledCurrentValue: Boolean?,
    @JvmField @SerializedName("profile_data_filled_required_value") val profileDataFilledRequiredValue: Boolean?,
    @JvmField @SerializedName("sharing_count_current_value") val sharingCountCurrentValue: Long?,
    @JvmField @SerializedName("sharing_count_required_value") val sharingCountRequiredValue: Long?,
    @JvmField @SerializedName("comments_count_current_value") val commentsCountCurrentValue: Long?,
    @JvmField @SerializedName("comments_count_required_value") val commentsCountRequiredValue: Long?,
    @JvmField @SerializedName("referral_count_current_value") val referralCountCurrentValue: Int?,
    @JvmField @SerializedName("referral_count_required_value") val referralCountRequiredValue: Int?,
    @JvmField @SerializedName("payments_count_current_value") val paymentsCountCurrentValue: Long?,
    @JvmField @SerializedName("payments_count_required_value") val paymentsCountRequiredValue: Long?,
    @JvmField @SerializedName("spent_money_current_value") val spentMoneyCurrentValue: String?,
    @JvmField @SerializedName("spent_money_required_value") val spentMoneyRequiredValue: String?,
    @JvmField @SerializedName("spent_bonuses_current_value") val spentBonusesCurrentValue: Long?,
    @JvmField @SerializedName("spent_bonuses_required_value") val spentBonusesRequiredValue: Long?,
    @JvmField @SerializedName("collected_bonuses_current_value") val collectedBonusesCurrentValue: Long?,
    @JvmField @SerializedName("collected_bonuses_required_value") val collectedBonusesRequiredValue: Long?,
    @JvmField @SerializedName("collected_cash_back_current_value") val collectedCashBackCurrentValue: Long?,
    @JvmField @SerializedName("collected_cash_back_required_value") val collectedCashBackRequiredValue: Long?,
)
