package ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types

import com.google.gson.annotations.SerializedName

/** Whether a bonus operation added to the balance or took from it. */
enum class AccountingTypeEnum {
    @SerializedName("PLUS") PLUS,
    @SerializedName("MINUS") MINUS,
}
