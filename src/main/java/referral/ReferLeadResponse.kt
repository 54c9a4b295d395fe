package referral

import com.google.gson.annotations.SerializedName

/** The server's answer to a recommended friend: the phone invited and the invite code sent to it. */
class ReferLeadResponse(
    @SerializedName("phone") val phone: String?,
    @SerializedName("invite_code") val inviteCode: String?,
)
