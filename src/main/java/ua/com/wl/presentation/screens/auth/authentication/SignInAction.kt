/*
 * Navigation direction for the signIn action that carries the chosen auth way and phone number as
 * the Bundle arguments "auth_way" and "phone_number". Equality, hashing and toString all use these
 * two values.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import io.uployal.juicebar.R

class SignInAction(
  public val authWay: String,
  public val phoneNumber: String
) : NavDirections {
  public override val actionId: Int = R.id.signIn

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every read, so changing a returned bundle does not affect later
      // reads.
      val result = Bundle()
      result.putString("auth_way", this.authWay)
      result.putString("phone_number", this.phoneNumber)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignInAction) return false
    if (this.authWay != other.authWay) return false
    if (this.phoneNumber != other.phoneNumber) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = authWay.hashCode()
    // Combines both fields: hash = 31 * authWay.hashCode() + phoneNumber.hashCode().
    result = 31 * result + (phoneNumber.hashCode())
    return result
  }

  public override fun toString(): String {
    return "SignIn(authWay=$authWay, phoneNumber=$phoneNumber)"
  }
}
