/*
 * Holds one FAQ entry's title and description, read by Gson from JSON.
 */
package ua.com.wl.presentation.screens.faq

import com.google.gson.annotations.SerializedName

data class FaqItem(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
)
