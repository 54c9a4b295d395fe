package converter;

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;

/** Reads shops.pre_order_param_payment_method, which holds the constant's name. */
public final class PaymentMethodConverter {

    public static PreOrderPaymentMethod toPaymentMethod(String value) {
        return value == null ? null : PreOrderPaymentMethod.valueOf(value);
    }

    /** Same as toPaymentMethod. */
    public static PreOrderPaymentMethod fromString(String value) {
        return toPaymentMethod(value);
    }
}
