package strings

/** The text as a form field keeps it: without surrounding blanks, and null when nothing is left. */
fun String.normalize(): String? = trim().ifEmpty { null }
