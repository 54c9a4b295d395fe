package ua.com.wl.dlp.data.api.responses.embedded.auth

/** What the server knows of a loyalty card; any other status reads as null. */
enum class CardsStatusEnum {
    ONE_CARD
}
