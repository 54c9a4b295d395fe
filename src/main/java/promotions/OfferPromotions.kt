/*
 * Holds an offer's promotions: whether any exist, plus a discount and a cash-back promotion, each
 * embedded under its own column prefix so their same-named columns stay apart.
 */
package promotions

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import promotion.Promotion

data class OfferPromotions(
    @JvmField @SerializedName("is_exists") @ColumnInfo(name = "is_exists") val isExists: Boolean?,
    @JvmField @SerializedName("discount_promotion") @Embedded(prefix = "discount_promotion_") val discountPromotion: Promotion?,
    @JvmField @SerializedName("cash_back_promotion") @Embedded(prefix = "cash_back_promotion_") val cashBackPromotion: Promotion?,
)
