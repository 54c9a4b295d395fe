package authrequest

import com.google.gson.annotations.SerializedName

/** An access or refresh token sent for verification or refresh. */
class TokenRequest(@SerializedName("token") val token: String?)

/** Sign-in with the phone and the SMS code sent to it. */
class LoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String
)

/** Asks for an SMS code for the phone. */
class AuthCodeRequest(@SerializedName("phone") val phone: String)

/** Registration of a new consumer. */
class SignUpRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("family_name") val familyName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("city_id") val cityId: Int?,
    @SerializedName("loyalty_barcode") val loyaltyBarcode: String?
)

/** Asks whether the phone or email is registered and how the user is to sign in. */
class RegistrationCheckRequest(
    @SerializedName("user_alias") val userAlias: String,
    @SerializedName("by_email") val byEmail: Boolean
)

/** Asks about the loyalty cards of a phone, or about one card's barcode. */
class BarcodeCheckRequest(
    @SerializedName("phone") val phone: String?,
    @SerializedName("barcode") val barcode: String?
)

/** Swaps a token of an earlier session for current tokens. */
class MigrateTokenRequest(@SerializedName("token") val token: String)

/** Registers the device's push token. */
class DeviceRequest(
    @SerializedName("registration_id") val registrationId: String,
    @SerializedName("type") val type: String
)

/** Confirms the deletion of the profile with the code sent for it. */
class DeleteProfileRequest(@SerializedName("code") val code: String)
