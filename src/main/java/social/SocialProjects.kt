package social

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.charity.CharityStatusEnum

/** A social project in the list. */
class SocialProject(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("status") val status: CharityStatusEnum?,
    @SerializedName("charity") val charity: Charity?
)

/** A social project opened on its own, with its text. */
class SocialProjectDetails(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("status") val status: CharityStatusEnum?,
    @SerializedName("charity") val charity: Charity?
)

/** The fund-raising of a project: when it ends ("yyyy-MM-dd HH:mm"), its goal and what is collected. */
class Charity(
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("target_amount") val targetAmount: Long,
    @SerializedName("collected_amount") val collectedAmount: Long
)

/** What a donation did: the amount given and the project's new total. */
class DonateResult(
    @SerializedName("amount") val amount: Long,
    @SerializedName("collected_amount") val collectedAmount: Long
)
