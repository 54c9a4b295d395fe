package converter;

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;

/** Reads shops.pre_order_param_delivery_type, which holds the constant's name. */
public final class DeliveryTypeConverter {

    public static PreOrderDeliveryType toDeliveryType(String value) {
        return value == null ? null : PreOrderDeliveryType.valueOf(value);
    }

    /** Same as toDeliveryType. */
    public static PreOrderDeliveryType fromString(String value) {
        return toDeliveryType(value);
    }
}
