package authrequests

/** Asks whether [userAlias] (a phone, or an email when [byEmail]) is registered. */
class AuthRequest(val userAlias: String, val byEmail: Boolean)

/** Sign-in with the login (phone) and the SMS code sent to it. */
class SignInRequest(val login: String, val code: String)

/** Registration of a new consumer. */
class SignUpRequest(
    val cityId: Int?,
    val login: String?,
    val phoneNumber: String?,
    val smsCode: String?,
    val loyaltyBarcode: String?
)

/** Asks for the loyalty-card status of the consumer with this login and phone. */
class ConfirmEmailRequest(val login: String, val phoneNumber: String)
