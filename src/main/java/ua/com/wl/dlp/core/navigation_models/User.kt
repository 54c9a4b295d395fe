/*
 * Carries the sign-up fields between screens as a Parcelable: writeToParcel writes the five fields
 * in a fixed order, and CREATOR reads them back in that same order.
 */
package ua.com.wl.dlp.core.navigation_models

import android.os.Parcel
import android.os.Parcelable

/** What sign-up has gathered, handed on to the loyalty-card step. */
class User(
    val phoneNumber: String?,
    val smsCode: String?,
    val cityId: Int?,
    val name: String?,
    val email: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(smsCode)
        // writeValue keeps a null cityId apart from a number; readValue in CREATOR restores it as
        // Int?.
        dest.writeValue(cityId)
        dest.writeString(name)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // The reads must follow the writes' order, or phoneNumber would land in smsCode.
            override fun createFromParcel(source: Parcel) = User(
                source.readString(),
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
