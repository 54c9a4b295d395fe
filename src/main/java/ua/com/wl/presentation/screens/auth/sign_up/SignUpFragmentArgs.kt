/*
 * Holds the auth way and phone number for the sign-up screen, read back from the keys that
 * SignUpAction writes. fromBundle validates auth_way and then phone_number, stopping at the first
 * missing or null value with an IllegalArgumentException. equals, hashCode and toString compare,
 * combine and print both fields.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import androidx.navigation.NavArgs

class SignUpFragmentArgs(
    val authWay: String,
    val phoneNumber: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignUpFragmentArgs) return false
        return authWay == other.authWay && phoneNumber == other.phoneNumber
    }

    override fun hashCode(): Int {
        var result = authWay.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String =
        "SignUpFragmentArgs(authWay=$authWay, phoneNumber=$phoneNumber)"

    companion object {
        @JvmStatic
        @Suppress("LocalVariableName")
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // The loader is assigned before the first getString call.
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            val __authWay: String?
            if (bundle.containsKey("auth_way")) {
                __authWay = bundle.getString("auth_way")
                // containsKey alone is not enough, because a key mapped to null passes it. That
                // case is caught here and reported with the non-null message rather than the
                // missing one.
                if (__authWay == null) {
                    throw IllegalArgumentException("Argument \"auth_way\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"auth_way\" is missing and does not have an android:defaultValue")
            }
            // Read only once auth_way is valid, so an empty Bundle fails on auth_way.
            val __phoneNumber: String?
            if (bundle.containsKey("phone_number")) {
                __phoneNumber = bundle.getString("phone_number")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__authWay, __phoneNumber)
        }
    }
}
