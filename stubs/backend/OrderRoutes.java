// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.Offer;
import stubs.backend.Store.OrderRate;

/**
 * OrderRateApi: the rating of an order, the latest order's rating, and rating an order (bare bodies,
 * no envelope). PreOrderApi: pre-orders placed, listed and read, and closed orders listed and read.
 * Seed keys: "offer_prices" (offer_id, price), "orders" (orders.Order as the app reads it, with
 * its owner's "consumer_id"). A delivery pre-order follows its shop's delivery settings (shop seed
 * permissions: "is_delivery_allowed", "pre_order_delivery_minimal_amount",
 * "pre_order_delivery_possible_prices") and each offer's "is_delivery_allowed".
 */
public final class OrderRoutes {
    private static final String P = "/api/mobile/v1/consumer/";
    private static final String V2 = "/api/mobile/v2/";

    /** A placed pre-order, sent as preorder.PreOrderResponse. */
    static final class PreOrder {
        int id, shop;
        String number, status = "NEW", createdAt, readinessDate, readinessTime, comment, paymentUrl;
        BigDecimal productsPrice, deliveryPrice, totalPrice;
        JsonElement info, receipt;
        @Store.Hidden int consumerId;
    }

    record OfferPrice(int offerId, BigDecimal price) {}

    /** A pre-order as the list sends it (preorder.PreOrder), with its payment link while it awaits an online payment. */
    record PreOrderItem(int id, String number, String status, int shop, String createdAt, BigDecimal totalPrice, String paymentUrl) {}

    /** orderrate.OrderRateResult. */
    record RateResult(int id, Integer value, String comment) {}

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", P + "order-rates/{order_id}/", true, c -> rate(s, c));
        b.route("GET", P + "last-order-rate/", true, c -> s.orderRates.stream()
                .filter(r -> r.consumerId == c.consumer.id)
                .max(Comparator.comparingInt(r -> r.orderId))
                .orElseThrow(() -> notFound("No orders to rate")));
        b.route("PATCH", P + "order-rates/{order_id}/", true, c -> {
            OrderRate r = rate(s, c);
            Integer value = c.integer("value");
            if (value == null || value < 1 || value > 5) throw invalid("value must be from 1 to 5");
            r.value = value;
            r.comment = c.str("comment");
            return new RateResult(r.id, r.value, r.comment);
        });

        Map<Integer, BigDecimal> prices = s.seedList("offer_prices", OfferPrice[].class).stream()
                .collect(Collectors.toMap(OfferPrice::offerId, OfferPrice::price));
        List<JsonObject> orders = s.seedList("orders", JsonObject[].class);
        List<PreOrder> preOrders = new ArrayList<>();
        b.route("POST", V2 + "pre-order/", true, c -> {
            PreOrder p = placed(s, c, prices);
            p.id = preOrders.size() + 1;
            p.number = String.format("P-%05d", p.id);
            // An online payment awaits the payment page (a stand-in link; the page itself is the app's stand-in).
            if (p.info != null && p.info.isJsonObject() && "ONLINE".equals(p.info.getAsJsonObject().has("payment_method")
                    ? p.info.getAsJsonObject().get("payment_method").getAsString() : null)) p.paymentUrl = "stub://pay/" + p.number;
            preOrders.add(p);
            return data(p);
        });
        b.route("GET", V2 + "pre-order/", true, c -> data(c.page(preOrders.stream()
                .filter(p -> p.consumerId == c.consumer.id)
                .sorted(Comparator.comparingInt((PreOrder p) -> p.id).reversed())
                .map(p -> new PreOrderItem(p.id, p.number, p.status, p.shop, p.createdAt, p.totalPrice, p.paymentUrl))
                .toList())));
        b.route("GET", V2 + "pre-order/{pre_order_id}/", true, c -> {
            int id = c.pathId("pre_order_id");
            return data(preOrders.stream().filter(p -> p.id == id && p.consumerId == c.consumer.id).findFirst()
                    .orElseThrow(() -> notFound("No pre-order " + id)));
        });
        b.route("GET", V2 + "order/", true, c -> data(c.page(orders.stream()
                .filter(o -> o.get("consumer_id").getAsInt() == c.consumer.id)
                .sorted(Comparator.comparing((JsonObject o) -> o.get("closedAt").getAsString()).reversed())
                .map(OrderRoutes::sent).toList())));
        b.route("GET", V2 + "order/{order_id}/", true, c -> {
            int id = c.pathId("order_id");
            return data(orders.stream()
                    .filter(o -> o.get("id").getAsInt() == id && o.get("consumer_id").getAsInt() == c.consumer.id)
                    .findFirst().map(OrderRoutes::sent).orElseThrow(() -> notFound("No order " + id)));
        });
    }

    /** The order without its owner. */
    private static JsonObject sent(JsonObject order) {
        JsonObject copy = order.deepCopy();
        copy.remove("consumer_id");
        return copy;
    }

    /** Checks a pre-order request: the shop, the readiness time, each line's offer and count, and bonuses. */
    private static PreOrder placed(Store s, Call c, Map<Integer, BigDecimal> prices) {
        PreOrder p = new PreOrder();
        Integer shop = c.integer("shop");
        if (shop == null || s.shops.stream().noneMatch(h -> h.id() == shop)) throw invalid("Unknown shop " + shop);
        p.shop = shop;
        p.readinessDate = c.date("readiness_date");
        p.readinessTime = c.required("readiness_time");
        if (p.readinessTime.matches("\\d\\d:\\d\\d")) p.readinessTime += ":00"; // the server keeps times to the second
        if (p.readinessDate == null) throw invalid("readiness_date is required");
        JsonElement receipt = c.body.get("receipt");
        if (receipt == null || !receipt.isJsonArray() || receipt.getAsJsonArray().isEmpty()) {
            throw invalid("receipt must list at least one offer");
        }
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray lines = new JsonArray(); // sent back with each offer's name and price
        for (JsonElement e : receipt.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            int offerId = line.get("offer").getAsInt();
            int count = line.has("count") ? line.get("count").getAsInt() : 0;
            Offer offer = s.offers.stream().filter(o -> o.id() == offerId).findFirst()
                    .orElseThrow(() -> invalid("Unknown offer " + offerId));
            if (!offer.shopIds().contains(shop)) throw new ApiError(400, "OFFER_NOT_IN_SHOP", offer.name() + " is not sold in this shop");
            if (count < 1) throw invalid("count must be at least 1");
            sum = sum.add(prices.getOrDefault(offerId, BigDecimal.ZERO).multiply(BigDecimal.valueOf(count)));
            JsonObject sent = line.deepCopy();
            sent.addProperty("name", offer.name());
            sent.addProperty("price", prices.getOrDefault(offerId, BigDecimal.ZERO).toPlainString());
            lines.add(sent);
        }
        long bonuses = c.bool("pay_with_bonuses") && c.body.has("count_of_bonuses") ? c.body.get("count_of_bonuses").getAsLong() : 0;
        if (bonuses < 0) throw invalid("count_of_bonuses must not be negative");
        if (bonuses > c.consumer.bonusesBalance) throw new ApiError(400, "NOT_ENOUGH_BONUSES", "Not enough bonuses");
        c.consumer.bonusesBalance -= bonuses;
        p.productsPrice = sum;
        p.info = c.body.get("info");
        p.deliveryPrice = delivered(s.shops.stream().filter(h -> h.id() == shop).findFirst().orElseThrow(), p.info, receipt, sum, s);
        p.totalPrice = sum.add(p.deliveryPrice).subtract(BigDecimal.valueOf(bonuses)).max(BigDecimal.ZERO);
        p.comment = c.str("comment");
        p.receipt = lines;
        p.createdAt = Instant.now().toString();
        p.consumerId = c.consumer.id;
        return p;
    }

    /**
     * The delivery price of a DELIVERY pre-order (zero for other ways), after its checks: the shop
     * delivers, the address has a street and a house number, every offer may be delivered, and the
     * products' sum reaches the shop's minimal delivery amount. The price is that of the shop's
     * price range the sum falls in.
     */
    private static BigDecimal delivered(Store.Shop shop, JsonElement info, JsonElement receipt, BigDecimal sum, Store s) {
        JsonObject params = info != null && info.isJsonObject() ? info.getAsJsonObject() : new JsonObject();
        if (!"DELIVERY".equals(text(params, "delivery_type"))) return BigDecimal.ZERO;
        JsonObject perms = shop.permissions() != null ? shop.permissions() : new JsonObject();
        if (!"true".equals(text(perms, "is_delivery_allowed"))) throw new ApiError(400, "DELIVERY_NOT_ALLOWED", shop.name() + " does not deliver");
        if (text(params, "street") == null || text(params, "house_number") == null) {
            throw invalid("street and house_number are required for delivery");
        }
        for (JsonElement e : receipt.getAsJsonArray()) {
            int offerId = e.getAsJsonObject().get("offer").getAsInt();
            Offer offer = s.offers.stream().filter(o -> o.id() == offerId).findFirst().orElseThrow();
            if (offer.permission() != null && "false".equals(text(offer.permission(), "is_delivery_allowed"))) {
                throw new ApiError(400, "NOT_DELIVERABLE", offer.name() + " cannot be delivered");
            }
        }
        String minimal = text(perms, "pre_order_delivery_minimal_amount");
        if (minimal != null && sum.compareTo(new BigDecimal(minimal)) < 0) {
            throw new ApiError(400, "DELIVERY_MINIMAL_AMOUNT", "The minimum order for delivery is " + minimal);
        }
        if (perms.has("pre_order_delivery_possible_prices") && perms.get("pre_order_delivery_possible_prices").isJsonArray()) {
            for (JsonElement e : perms.getAsJsonArray("pre_order_delivery_possible_prices")) {
                JsonObject range = e.getAsJsonObject();
                BigDecimal from = new BigDecimal(text(range, "total_price_from"));
                BigDecimal until = new BigDecimal(text(range, "total_price_until"));
                if (sum.compareTo(from) >= 0 && sum.compareTo(until) < 0) return new BigDecimal(text(range, "delivery_price"));
            }
        }
        return BigDecimal.ZERO;
    }

    /** A field of [o] as text, or null when it is missing, null or blank. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        String value = e.getAsString();
        return value.isBlank() ? null : value;
    }

    /** Lets the shop take delivery pre-orders (shop 1 is seeded with its delivery settings but does not deliver). */
    public static void allowDelivery(StubBackend b, int shopId) {
        synchronized (b) {
            b.store.shops.stream().filter(h -> h.id() == shopId).findFirst().orElseThrow()
                    .permissions().addProperty("is_delivery_allowed", true);
        }
    }

    private static OrderRate rate(Store s, Call c) {
        int orderId = c.pathId("order_id");
        return s.orderRates.stream().filter(r -> r.orderId == orderId && r.consumerId == c.consumer.id).findFirst()
                .orElseThrow(() -> notFound("No order " + orderId));
    }
}
