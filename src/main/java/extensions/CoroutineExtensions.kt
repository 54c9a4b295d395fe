package extensions

/** Helpers the ordering screen's text collectors call as CoroutineExtensions.x. */
object CoroutineExtensions {

    /** A typed field's value as the pre-order keeps it: null when blank. */
    fun toInputValue(value: String): String? = value.orNull()
}
