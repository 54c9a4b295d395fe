package ua.com.wl.data.properties

/** The country the app serves (DLP_COUNTRY), with the input mask of its phone numbers. */
enum class Country(val mask: String) {
    UKRAINE("+380 (##) ###-##-##")
}
