package feedback

import com.google.gson.annotations.SerializedName

/** The stored feedback message. */
class FeedbackResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("message") val message: String?,
)
