package ua.com.wl.data.properties

/** The app's business template (DLP_TEMPLATE), which decides which blocks and screens it shows. */
enum class Template {
    START,
    OPTIMAL,
    PREMIUM,
    RETAIL
}
