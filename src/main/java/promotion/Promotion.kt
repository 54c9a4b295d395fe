package promotion

import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import criteria.PromotionCriteria
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType

/**
 * A promotion, as the server sends it and as it is embedded in offers (discount_promotion_ and
 * cash_back_promotion_ prefixes) and stored in order rows.
 */
data class Promotion(
    @JvmField @SerializedName("id") val id: Int?,
    @JvmField @SerializedName("type") val type: PromotionType?,
    @JvmField @SerializedName("name") val name: String?,
    @JvmField @SerializedName("percent") val percent: String?,
    @JvmField @SerializedName("criteria") @Embedded(prefix = "criteria_") val criteria: PromotionCriteria?,
)
