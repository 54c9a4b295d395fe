package mappers

import city.City
import profile.ProfileCity

/** The profile's city as a cities row. */
fun ProfileCity.toCity(defIsNative: Boolean): City = City(name = name, id = id, isNative = defIsNative)
