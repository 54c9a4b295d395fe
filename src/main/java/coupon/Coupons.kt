package coupon

import com.google.gson.annotations.SerializedName
import html.parseHtml
import org.jsoup.nodes.Element

/** A coupon of the consumer: its picture, barcode, validity period and state. */
class Coupon(
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") private val image: String?,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("period") val period: CouponPeriod?,
    @SerializedName("is_used") private val used: Boolean,
    @SerializedName("is_active") private val active: Boolean,
    @SerializedName("is_expirable") private val expirable: Boolean,
    @SerializedName("is_renewable") private val renewable: Boolean
) {
    /** The coupon's HTML description, when the server sends one. */
    @SerializedName("description")
    val description: String? = null

    /** The description's HTML blocks, for the content list. */
    val items: List<Element>
        get() = parseHtml(description).orEmpty()

    fun imageUrl(): String? = image

    fun isUsed(): Boolean = used

    fun isInactive(): Boolean = !active

    fun isExpirable(): Boolean = expirable

    fun isRenewable(): Boolean = renewable
}

/** The dates a coupon is valid between, as the server sends them. */
class CouponPeriod(
    @SerializedName("from") val from: String?,
    @SerializedName("to") val to: String?
)

/** The link that saves a coupon to Google Wallet. */
class GpayCoupon(@SerializedName("url") val url: String?)
