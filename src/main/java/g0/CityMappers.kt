/*
 * Maps shop info to a cities row; the caller chooses isNative.
 */
package g0

import cities.ShopInfo
import city.City

fun ShopInfo.toCity(isNative: Boolean) = City(name, cityId, isNative)
