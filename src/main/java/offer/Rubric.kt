package offer

import com.google.gson.annotations.SerializedName

/** A rubric of a shop's menu. */
data class Rubric(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
)
