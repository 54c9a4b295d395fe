package ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types

import com.google.gson.annotations.SerializedName

/** What a bonus operation was for, as the server names it. */
enum class OperationTypeEnum {
    @SerializedName("PROVIDE_PERSONAL_FIRST_NAME") PROVIDE_PERSONAL_FIRST_NAME,
    @SerializedName("PROVIDE_PERSONAL_FAMILY_NAME") PROVIDE_PERSONAL_FAMILY_NAME,
    @SerializedName("PROVIDE_PERSONAL_EMAIL") PROVIDE_PERSONAL_EMAIL,
    @SerializedName("PROVIDE_PERSONAL_GENDER") PROVIDE_PERSONAL_GENDER,
    @SerializedName("PROVIDE_PERSONAL_BIRTH_DATE") PROVIDE_PERSONAL_BIRTH_DATE,
}
