package ua.com.wl.utils

/**
 * Splits a full name typed in one field: the first word is the first name, a second word the
 * family name; with three or more words the middle ones are the patronymic and the last the
 * family name. A blank or null name gives no names.
 */
fun String?.splitName(): ProfileNames {
    val words = this?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
    return when (words.size) {
        0 -> ProfileNames()
        1 -> ProfileNames(firstName = words[0])
        2 -> ProfileNames(firstName = words[0], familyName = words[1])
        else -> ProfileNames(words.first(), words.subList(1, words.size - 1).joinToString(" "), words.last())
    }
}
