/*
 * Room converters for the list columns of shops. Each subclass fixes its element type with an
 * anonymous TypeToken, and the shared base class encodes and decodes the list with Gson.
 */
package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import preorder.DeliveryPrice
import preorder.WorkSchedule
import reservation.ReservationWorkSchedule
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService

/** Stores a list in one column of shops as JSON text; null stays null. */
abstract class JsonListConverter<T>(private val type: TypeToken<List<T>>) {
    private val gson = Gson()

    /**
     * An empty list is stored as "[]", not null, so it reads back as an empty list.
     */
    fun toJson(list: List<T>?): String? = list?.let { gson.toJson(it) }

    /**
     * The TypeToken carries the full List<T> type. T is erased at run time, so without the token
     * Gson would decode the elements as untyped maps.
     */
    fun toList(value: String?): List<T>? = value?.let { gson.fromJson<List<T>>(it, type.type) }

    /** Same as [toList]. */
    fun fromString(value: String?): List<T>? = toList(value)
}

/** shops.services */
class ShopServiceConverter : JsonListConverter<ShopService>(object : TypeToken<List<ShopService>>() {})

/** shops.permission_pre_order_delivery_possible_prices */
class DeliveryPriceConverter : JsonListConverter<DeliveryPrice>(object : TypeToken<List<DeliveryPrice>>() {})

/** shops.permission_pre_order_available_work_schedule */
class WorkScheduleConverter : JsonListConverter<WorkSchedule>(object : TypeToken<List<WorkSchedule>>() {})

/** shops.permission_reservation_work_schedule */
class ReservationScheduleConverter : JsonListConverter<ReservationWorkSchedule>(object : TypeToken<List<ReservationWorkSchedule>>() {})
