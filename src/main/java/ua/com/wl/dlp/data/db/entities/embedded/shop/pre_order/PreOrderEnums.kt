package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

/** Stored by name in shops.pre_order_param_delivery_type. */
enum class PreOrderDeliveryType { DELIVERY, TAKEAWAY, IN_PLACE }

/** Stored by name in shops.pre_order_param_payment_method. */
enum class PreOrderPaymentMethod { CASH, CARD, ONLINE }

/** Stored by name in shops.pre_order_param_operator_callback. */
enum class PreOrderOperatorCallback { WAITING, NOT_NEED, WAITING_CALL, NOT_WAITING_CALL }
