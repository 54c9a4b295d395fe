package requests

import com.google.gson.annotations.SerializedName

/** A donation of bonuses to a social project. */
class DonateRequest(@SerializedName("amount") val amount: Long)
