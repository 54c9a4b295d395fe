package feedbackrequest

import com.google.gson.annotations.SerializedName

/** A message to the business; name and email may be left out. */
class FeedbackRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("message") val message: String,
    @SerializedName("app_version") val appVersion: String?,
)
