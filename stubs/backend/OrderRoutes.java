// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

import java.util.Comparator;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.OrderRate;

/** OrderRateApi: the rating of an order, the latest order's rating, and rating an order. Bare bodies, no envelope. */
final class OrderRoutes {
    private static final String P = "/api/mobile/v1/consumer/";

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
    }

    private static OrderRate rate(Store s, Call c) {
        int orderId = c.pathId("order_id");
        return s.orderRates.stream().filter(r -> r.orderId == orderId && r.consumerId == c.consumer.id).findFirst()
                .orElseThrow(() -> notFound("No order " + orderId));
    }
}
