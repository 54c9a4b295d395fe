package response

import com.google.gson.annotations.SerializedName

/** The answer of a call that returns no data. */
class OperationResult(
    @SerializedName("success") val success: Boolean,
    @SerializedName("error") val error: ApiError?
)
