/*
 * Pairs a display name with a gender value. toString labels it GenderWrapper.
 */
package ua.com.wl.utils

data class GenderOption(
    val name: String,
    val gender: String
) {
    override fun toString(): String = "GenderWrapper(name=$name, gender=$gender)"
}
