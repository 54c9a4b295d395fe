package referralrequest

import com.google.gson.annotations.SerializedName

/** A friend the consumer recommends. */
class ReferLeadRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("name") val name: String?,
)
