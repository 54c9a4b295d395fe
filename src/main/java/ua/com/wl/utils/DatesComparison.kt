package ua.com.wl.utils

/** How a first date stands to a second one; [ERROR] when either is missing. */
enum class DatesComparison {
    BEFORE,
    AFTER,
    EQUALS,
    ERROR;

    fun error(): Boolean = this == ERROR

    fun before(): Boolean = this == BEFORE

    fun nowOrBefore(): Boolean = this == BEFORE || this == EQUALS

    fun nowOrAfter(): Boolean = this == AFTER || this == EQUALS
}
