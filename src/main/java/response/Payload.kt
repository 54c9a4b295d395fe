package response

import com.google.gson.annotations.SerializedName

/** One page of a list: the items, the total count and the neighbouring page numbers. */
class Payload<T>(
    @SerializedName("count") val count: Int,
    @SerializedName("next") val next: Int?,
    @SerializedName("previous") val previous: Int?,
    @SerializedName("items") val items: List<T>
)
