package response

import com.google.gson.annotations.SerializedName

/** The server's envelope: the payload in data, or what went wrong in error. */
class ApiResponse<T>(
    @SerializedName("data") val data: T?,
    @SerializedName("error") val error: ApiError?
) {
    fun payload(): T? = data
}

/** An error the server reports: a code the app matches on and a text for people. */
class ApiError(
    @SerializedName("code") val code: String?,
    @SerializedName("message") val message: String?
)
