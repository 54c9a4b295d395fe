// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * PromotionApi: promotions filtered by shop, offer, category, type, type__in, status and
 * overall_type, sorted by order_by, and one promotion (bare, no envelope). Seed key "promotions".
 */
final class PromotionRoutes {
    private static final String P = "/api/mobile/v2/promotion/";

    /** Sent as promotion.Promotion; empty id lists mean every shop, offer or category. */
    static final class Promo {
        int id;
        String type, name, percent;
        @Store.Hidden String status, activeDate;
        @Store.Hidden List<Integer> shopIds = List.of(), offerIds = List.of(), categoryIds = List.of();
    }

    static void register(StubBackend b) {
        List<Promo> promotions = b.store.seedList("promotions", Promo[].class);

        b.route("GET", P, true, c -> {
            Integer shop = c.queryInteger("shop");
            Integer offer = c.queryInteger("offer");
            Integer category = c.queryInteger("category");
            String type = c.query.get("type");
            List<String> types = list(c.query.get("type__in"));
            List<String> statuses = list(c.query.get("status"));
            String overall = c.query.get("overall_type");
            if (overall != null && !overall.equals("DISCOUNT") && !overall.equals("CASH_BACK")) {
                throw invalid("overall_type must be DISCOUNT or CASH_BACK");
            }
            Stream<Promo> found = promotions.stream()
                    .filter(p -> shop == null || p.shopIds.isEmpty() || p.shopIds.contains(shop))
                    .filter(p -> offer == null || p.offerIds.isEmpty() || p.offerIds.contains(offer))
                    .filter(p -> category == null || p.categoryIds.isEmpty() || p.categoryIds.contains(category))
                    .filter(p -> type == null || type.equals(p.type))
                    .filter(p -> types == null || types.contains(p.type))
                    .filter(p -> statuses == null || statuses.contains(p.status))
                    .filter(p -> overall == null || p.type.endsWith("_" + overall));
            Comparator<Promo> order = order(c.query.get("order_by"));
            return data(c.page((order == null ? found : found.sorted(order)).toList()));
        });
        b.route("GET", P + "{promo_id}/", true, c -> {
            int id = c.pathId("promo_id");
            return promotions.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> notFound("No promotion " + id));
        });
    }

    private static List<String> list(String value) {
        return value == null || value.isBlank() ? null : Arrays.asList(value.split(","));
    }

    /** Sort keys percent and active_date, "-" for descending, joined by commas; null when none. */
    private static Comparator<Promo> order(String orderBy) {
        Comparator<Promo> order = null;
        for (String key : orderBy == null || orderBy.isBlank() ? new String[0] : orderBy.split(",")) {
            Comparator<Promo> next = switch (key.replaceFirst("^-", "")) {
                case "percent" -> Comparator.comparing((Promo p) -> new BigDecimal(p.percent));
                case "active_date" -> Comparator.comparing((Promo p) -> p.activeDate);
                default -> throw invalid("order_by cannot sort by " + key);
            };
            if (key.startsWith("-")) next = next.reversed();
            order = order == null ? next : order.thenComparing(next);
        }
        return order;
    }
}
