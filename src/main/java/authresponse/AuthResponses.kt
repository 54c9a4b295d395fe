package authresponse

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ua.com.wl.dlp.data.api.responses.embedded.auth.CardsStatusEnum

/** The tokens of a session. */
open class AuthTokens(
    @SerializedName("token") val token: String?,
    @SerializedName("refresh_token") val refreshToken: String?
)

/** The session that sign-in or registration opens. */
class SignUpResponse(token: String?, refreshToken: String?) : AuthTokens(token, refreshToken)

/** Whether the user is registered (ready to sign in) and the way they sign in. */
class RegistrationCheckResponse(
    @SerializedName("is_ready") val isReady: Boolean,
    @SerializedName("way") val way: AuthWayEnum?
)

/** What the server knows of a loyalty card's barcode. */
class BarcodeCheckResponse(@SerializedName("status") val status: CardsStatusEnum?)
