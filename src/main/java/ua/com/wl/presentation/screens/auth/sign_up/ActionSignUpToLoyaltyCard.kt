/*
 * Navigates from sign-up to the loyalty-card sign-up screen and passes the User under the key
 * "user". Equality, hashing and toString all rest on that one field.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.uployal.juicebar.R
import ua.com.wl.dlp.core.navigation_models.User
import java.io.Serializable

class ActionSignUpToLoyaltyCard(val user: User) : NavDirections {
    override val actionId: Int = R.id.action_signUpFragment_to_signUpByLoyaltyCardFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Bundle slot is chosen at run time from the User class. Parcelable is checked
            // first, so a class that is both goes in as a Parcelable, and Serializable is only the
            // fallback.
            if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                result.putParcelable("user", this.user as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                result.putSerializable("user", this.user as Serializable)
            } else {
                // This is raised on every read of arguments, not when the action is constructed.
                throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSignUpToLoyaltyCard) return false
        if (user != other.user) return false
        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun toString(): String {
        return "ActionSignUpFragmentToSignUpByLoyaltyCardFragment(user=$user)"
    }
}
