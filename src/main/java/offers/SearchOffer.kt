package offers

import com.google.gson.annotations.SerializedName
import offerinfo.NoveltyDateRange
import offerinfo.OfferPermissions
import promotions.OfferPromotions
import variants.OfferVariant

/** One offer of a list page as the server sends it; field names follow the offers columns. */
data class SearchOffer(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("about") val about: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumb_image_url") val thumbImageUrl: String?,
    @SerializedName("outcome") val outcome: String?,
    @SerializedName("ingredients") val ingredients: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("pub_start_date") val pubStartDate: String?,
    @SerializedName("pub_final_date") val pubFinalDate: String?,
    @SerializedName("is_novelty") val isNovelty: Boolean?,
    @SerializedName("novelty_date_range") val noveltyDateRange: NoveltyDateRange?,
    @SerializedName("is_favourite") val isFavourite: Boolean?,
    @SerializedName("is_price_hidden") val isPriceHidden: Boolean?,
    @SerializedName("variant") val variant: OfferVariant?,
    @SerializedName("promotions") val promotions: OfferPromotions?,
    @SerializedName("permission") val permission: OfferPermissions?,
    @SerializedName("amount_per_view") val amountPerView: String?,
    @SerializedName("is_bonuses_per_view_available") val isBonusesPerViewAvailable: Boolean?,
    @SerializedName("is_bonuses_per_view_collected") val isBonusesPerViewCollected: Boolean?,
    @SerializedName("is_weight") val isWeight: Boolean?,
    @SerializedName("weight_unit") val weightUnit: Float?,
)
