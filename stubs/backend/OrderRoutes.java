// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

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
 * its owner's "consumer_id").
 */
final class OrderRoutes {
    private static final String P = "/api/mobile/v1/consumer/";
    private static final String V2 = "/api/mobile/v2/";

    /** A placed pre-order, sent as preorder.PreOrderResponse. */
    static final class PreOrder {
        int id, shop;
        String number, status = "NEW", createdAt, readinessDate, readinessTime, comment, paymentUrl;
        BigDecimal productsPrice, totalPrice;
        JsonElement info, receipt;
        @Store.Hidden int consumerId;
    }

    record OfferPrice(int offerId, BigDecimal price) {}

    /** A pre-order as the list sends it (preorder.PreOrder). */
    record PreOrderItem(int id, String number, String status, int shop, String createdAt, BigDecimal totalPrice) {}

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
                .map(p -> new PreOrderItem(p.id, p.number, p.status, p.shop, p.createdAt, p.totalPrice))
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
        for (JsonElement e : receipt.getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            int offerId = line.get("offer").getAsInt();
            int count = line.has("count") ? line.get("count").getAsInt() : 0;
            Offer offer = s.offers.stream().filter(o -> o.id() == offerId).findFirst()
                    .orElseThrow(() -> invalid("Unknown offer " + offerId));
            if (!offer.shopIds().contains(shop)) throw new ApiError(400, "OFFER_NOT_IN_SHOP", offer.name() + " is not sold in this shop");
            if (count < 1) throw invalid("count must be at least 1");
            sum = sum.add(prices.getOrDefault(offerId, BigDecimal.ZERO).multiply(BigDecimal.valueOf(count)));
        }
        long bonuses = c.bool("pay_with_bonuses") && c.body.has("count_of_bonuses") ? c.body.get("count_of_bonuses").getAsLong() : 0;
        if (bonuses < 0) throw invalid("count_of_bonuses must not be negative");
        if (bonuses > c.consumer.bonusesBalance) throw new ApiError(400, "NOT_ENOUGH_BONUSES", "Not enough bonuses");
        c.consumer.bonusesBalance -= bonuses;
        p.productsPrice = sum;
        p.totalPrice = sum.subtract(BigDecimal.valueOf(bonuses)).max(BigDecimal.ZERO);
        p.comment = c.str("comment");
        p.info = c.body.get("info");
        p.receipt = receipt;
        p.createdAt = Instant.now().toString();
        p.consumerId = c.consumer.id;
        return p;
    }

    private static OrderRate rate(Store s, Call c) {
        int orderId = c.pathId("order_id");
        return s.orderRates.stream().filter(r -> r.orderId == orderId && r.consumerId == c.consumer.id).findFirst()
                .orElseThrow(() -> notFound("No order " + orderId));
    }
}
