package extensions

/** This text, or null when it is blank. */
fun String.orNull(): String? = takeIf { it.isNotBlank() }
