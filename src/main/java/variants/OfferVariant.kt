package variants

import androidx.room.ColumnInfo
import androidx.room.Embedded
import categories.ProductCategory
import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType

/** The offer's variant, embedded in offers with the prefix variant_. */
data class OfferVariant(
    @JvmField val id: Int?,
    @JvmField val type: OfferVariantType?,
    @JvmField @SerializedName("discount_price") @ColumnInfo(name = "discount_price") val discountPrice: String?,
    @JvmField @SerializedName("product_name") @ColumnInfo(name = "product_name") val productName: String?,
    @JvmField @SerializedName("product_price") @ColumnInfo(name = "product_price") val productPrice: String?,
    @JvmField @SerializedName("product_img_url") @ColumnInfo(name = "product_img_url") val productImgUrl: String?,
    @JvmField @SerializedName("product_category") @Embedded(prefix = "product_category_") val productCategory: ProductCategory?,
    @JvmField @SerializedName("trade_item_price_in_money") @ColumnInfo(name = "trade_item_price_in_money") val tradeItemPriceInMoney: String?,
    @JvmField @SerializedName("trade_item_price_in_bonuses") @ColumnInfo(name = "trade_item_price_in_bonuses") val tradeItemPriceInBonuses: Long?,
    @JvmField @SerializedName("trade_item_cash_back_percentage") @ColumnInfo(name = "trade_item_cash_back_percentage") val tradeItemCashBackPercentage: Int?,
)
