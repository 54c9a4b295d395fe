/*
 * Holds an optional first name, patronymic and family name, each null by default. toString labels
 * them NameWrapper.
 */
package ua.com.wl.utils

data class ProfileNames(
    val firstName: String? = null,
    val patronymic: String? = null,
    val familyName: String? = null
) {
    override fun toString(): String =
        "NameWrapper(firstName=$firstName, patronymic=$patronymic, familyName=$familyName)"
}
