/*
 * Turns a stored constant name back into a PreOrderOperatorCallback and passes null through
 * unchanged.
 */
package converter;

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;

/** Reads shops.pre_order_param_operator_callback, which holds the constant's name. */
public final class OperatorCallbackConverter {

    public static PreOrderOperatorCallback toOperatorCallback(String value) {
        // valueOf throws IllegalArgumentException when the text matches no constant name exactly,
        // including case.
        return value == null ? null : PreOrderOperatorCallback.valueOf(value);
    }

    /** Same as toOperatorCallback. */
    public static PreOrderOperatorCallback fromString(String value) {
        return toOperatorCallback(value);
    }
}
