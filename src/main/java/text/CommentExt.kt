package text

/** A comment as typed, or null when it holds nothing but blanks. */
fun prepareComment(comment: String?): String? = comment?.takeIf { it.isNotBlank() }
