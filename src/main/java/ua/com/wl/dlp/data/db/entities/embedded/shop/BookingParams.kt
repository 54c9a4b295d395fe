/*
 * Holds the values a user enters for a table booking; every field is optional, and the counts and
 * times are kept as strings.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

/**
 * Every field defaults to null, so any subset of them can be passed.
 */
data class BookingParams(
    val date: String? = null,
    val timeFrom: String? = null,
    val timeUntil: String? = null,
    val isSingleTable: Boolean? = null,
    val guestsCount: String? = null,
    val childGuestsCount: String? = null,
    val isPreOrderedExists: Boolean? = null,
    val isSmokingPlaceNeeds: Boolean? = null,
    val comment: String? = null,
)
