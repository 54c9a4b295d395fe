/*
 * Describes the navigation to sign-up: the signUp action id plus a Bundle that carries the chosen
 * auth way and the phone number.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.juicebar.R

class SignUpAction(val authWay: String, val phoneNumber: String) : NavDirections {
    override fun toString() = "SignUp(authWay=$authWay, phoneNumber=$phoneNumber)"
    override val actionId: Int = R.id.signUp
    /**
     * A new Bundle is built on each read. Its keys "auth_way" and "phone_number" must match the
     * ones SignUpFragmentArgs.fromBundle checks, or that method throws.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("auth_way", this.authWay)
            result.putString("phone_number", this.phoneNumber)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpAction) return false
        if (authWay != other.authWay) return false
        if (phoneNumber != other.phoneNumber) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal actions hash equally.
     */
    override fun hashCode(): Int {
        var result = authWay.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }
}
