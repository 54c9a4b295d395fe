package ua.com.wl.dlp.data.api.responses.embedded.auth

/** How a user signs in; [value] is the name the server and the navigation arguments use. */
enum class AuthWayEnum {
    ALWAYS_SEND_SMS,
    BINDING_BY_LOYALTY_CARD;

    val value: String
        get() = name
}
