/*
 * Offers three builder DSLs. Each top-level function applies a block to a fresh builder, then
 * passes the builder's fields to the request's constructor. The setter functions run their lambda
 * once and store the result. Sign-up and card-status fields can also be assigned directly. Unset
 * sign-in and card-status fields stay empty strings, and unset sign-up fields stay null.
 */
package requests

import authrequests.ConfirmEmailRequest
import authrequests.SignInRequest
import authrequests.SignUpRequest

/** Builds a [SignInRequest]: `signInRequest { login { phone }; code { smsCode } }`. */
fun signInRequest(block: SignInRequestBuilder.() -> Unit): SignInRequest =
    SignInRequestBuilder().apply(block).let { SignInRequest(it.login, it.code) }

class SignInRequestBuilder {
    internal var login: String = ""
    internal var code: String = ""

    fun login(value: () -> String) {
        login = value()
    }

    fun code(value: () -> String) {
        code = value()
    }
}

/** Builds a [SignUpRequest]; fields are set by assignment or with `cityId { id }`. */
fun signUpRequest(block: SignUpRequestBuilder.() -> Unit): SignUpRequest =
    SignUpRequestBuilder().apply(block)
        .let { SignUpRequest(it.cityId, it.login, it.phoneNumber, it.smsCode, it.loyaltyBarcode) }

/**
 * There is no login function here, so login is set only by assignment.
 */
class SignUpRequestBuilder {
    var cityId: Int? = null
    var login: String? = null
    var phoneNumber: String? = null
    var smsCode: String? = null
    var loyaltyBarcode: String? = null

    fun cityId(value: () -> Int?) {
        cityId = value()
    }

    fun phoneNumber(value: () -> String?) {
        phoneNumber = value()
    }

    fun smsCode(value: () -> String?) {
        smsCode = value()
    }

    fun loyaltyBarcode(value: () -> String?) {
        loyaltyBarcode = value()
    }
}

/** Builds the loyalty-card status request: `cardStatusRequest { login = …; phoneNumber = … }`. */
fun cardStatusRequest(block: CardStatusRequestBuilder.() -> Unit): ConfirmEmailRequest =
    CardStatusRequestBuilder().apply(block).let { ConfirmEmailRequest(it.login, it.phoneNumber) }

/**
 * This builder has no setter functions, so both fields are set by assignment. They become the two
 * arguments of a ConfirmEmailRequest.
 */
class CardStatusRequestBuilder {
    var login: String = ""
    var phoneNumber: String = ""
}
