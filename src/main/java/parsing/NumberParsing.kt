package parsing

/** The number this text holds, or 0 for a null or non-numeric text. */
fun String?.toFloatSafely(): Float = this?.toFloatOrNull() ?: 0f
