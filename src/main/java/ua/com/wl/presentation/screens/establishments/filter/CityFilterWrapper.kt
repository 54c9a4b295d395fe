/*
 * Holds a city's id, display name and whether it is selected.
 */
package ua.com.wl.presentation.screens.establishments.filter

data class CityFilterWrapper(val id: Int, val name: String, val isSelected: Boolean)
