package conversions

/** A typed persons count as a whole number in text ("03 " gives "3"); blank or not a number gives "". */
fun String.toCount(): String = trim().toIntOrNull()?.toString().orEmpty()
