package bonuses

import com.google.gson.annotations.SerializedName

/** One entry of the consumer's referrals: whom they brought and what it earned. */
data class BonusItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
)
