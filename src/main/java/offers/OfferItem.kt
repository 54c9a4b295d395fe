package offers

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import offerinfo.NoveltyDateRange
import offerinfo.OfferPermissions
import promotions.OfferPromotions
import variants.OfferVariant

/**
 * Row of the offers table. The cart counters are not constructor arguments: the DAO sets them from
 * the row (a joined cart row, when the query has one).
 */
@Entity(tableName = "offers")
data class OfferItem(
    @JvmField @PrimaryKey val id: Int,
    @JvmField val name: String?,
    @JvmField val about: String?,
    @JvmField @ColumnInfo(name = "image_url") val imageUrl: String?,
    @JvmField @ColumnInfo(name = "thumb_image_url") val thumbImageUrl: String?,
    @JvmField val outcome: String?,
    @JvmField val ingredients: String?,
    @JvmField val description: String?,
    @JvmField @ColumnInfo(name = "pub_start_date") val pubStartDate: String?,
    @JvmField @ColumnInfo(name = "pub_final_date") val pubFinalDate: String?,
    @JvmField @ColumnInfo(name = "is_novelty") val isNovelty: Boolean?,
    @JvmField @Embedded(prefix = "novelty_date_range_") val noveltyDateRange: NoveltyDateRange?,
    @JvmField @ColumnInfo(name = "is_favourite") val isFavourite: Boolean?,
    @JvmField @ColumnInfo(name = "is_price_hidden") val isPriceHidden: Boolean?,
    @JvmField @Embedded(prefix = "variant_") val variant: OfferVariant?,
    @JvmField @Embedded(prefix = "promotions_") val promotions: OfferPromotions?,
    @JvmField @Embedded(prefix = "permission_") val permission: OfferPermissions?,
    @JvmField @ColumnInfo(name = "amount_per_view") val amountPerView: String?,
    @JvmField @ColumnInfo(name = "is_bonuses_per_view_available") val isBonusesPerViewAvailable: Boolean?,
    @JvmField @ColumnInfo(name = "is_bonuses_per_view_collected") val isBonusesPerViewCollected: Boolean?,
    @JvmField @ColumnInfo(name = "is_weight") val isWeight: Boolean?,
    @JvmField @ColumnInfo(name = "weight_unit") val weightUnit: Float?,
) {
    @JvmField
    @ColumnInfo(name = "pre_order_counter")
    var preOrderCounter: Int = 0

    @JvmField
    @ColumnInfo(name = "pre_order_counter_weight")
    var preOrderCounterWeight: Float = 0f

    /** Whether the offer is sold by weight. */
    fun isWeighted(): Boolean = isWeight == true

    /** How much of the offer is in the cart: the weight for a weighted offer, else the count. */
    val quantity: Float
        get() = if (isWeighted()) preOrderCounterWeight else preOrderCounter.toFloat()
}
