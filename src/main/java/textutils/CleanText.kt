package textutils

/** [text] without surrounding blanks, or null when nothing is left (an address field left empty). */
fun cleanText(text: String): String? = text.trim().ifEmpty { null }
