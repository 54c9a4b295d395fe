/*
 * Wraps the FAQ entries that Gson reads from the JSON key elements.
 */
package ua.com.wl.presentation.screens.faq

import com.google.gson.annotations.SerializedName

data class FaqList(
    @SerializedName("elements") val elements: List<FaqItem>
)
