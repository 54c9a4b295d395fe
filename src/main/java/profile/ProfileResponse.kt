package profile

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum

/** The consumer's profile as the server sends it. */
class ProfileResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("is_blocked") val isBlocked: Boolean?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("patronymic") val middleName: String?,
    @SerializedName("family_name") val familyName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("city") val city: ProfileCity?,
    @SerializedName("address") val address: String?,
    @SerializedName("birth_date") val birthDate: String?,
    @SerializedName("gender") val gender: GenderEnum?,
    @SerializedName("is_married") val isMarried: Boolean?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("money_balance") val moneyBalance: String?,
    @SerializedName("bonuses_balance") val bonusesBalance: Long?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("invite_code") val inviteCode: String?,
    @SerializedName("referral_code") val referralCode: String?,
    @SerializedName("unread_notification_count") val unreadNotificationCount: Int?,
    /** Bonuses the update earned (set on an update's answer only). */
    @SerializedName("operations") val operations: List<BonusOperation>? = null,
)

/** Bonuses given for one operation, such as providing a profile field. */
class BonusOperation(
    @SerializedName("operation_type") val operationType: OperationTypeEnum?,
    @SerializedName("bonus_amount") val bonusAmount: Long?,
)

/** The consumer's city in a profile. */
class ProfileCity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
)

/** The code the consumer shows at the till. */
class QrCode(@SerializedName("qr_code") val qrCode: String?)
