// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;
import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.ok;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.Shop;

/**
 * ReservationApi: table reservations made, listed, read and cancelled. A reservation goes out as
 * bookings.Booking reads it (its own field names, times in ISO-8601); seed key "reservations" holds
 * such objects with their owner's "consumer_id". A reservation lasts two hours.
 */
final class BookingRoutes {
    private static final String P = "/api/mobile/v2/reservation/";
    private static final DateTimeFormatter AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** How a reservation's times are sent: ISO-8601, as the app's date formatting parses them. */
    private static final DateTimeFormatter SENT = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    static void register(StubBackend b) {
        Store s = b.store;
        List<JsonObject> reservations = s.seedList("reservations", JsonObject[].class);

        b.route("POST", P, true, c -> {
            if (s.business.has("reservations_enabled") && !s.business.get("reservations_enabled").getAsBoolean()) {
                throw new ApiError(403, "RESERVATIONS_DISABLED", "Table reservations are turned off");
            }
            JsonObject r = reservation(s, c);
            r.addProperty("id", reservations.stream().mapToInt(o -> o.get("id").getAsInt()).max().orElse(0) + 1);
            reservations.add(r);
            return Map.of("id", r.get("id").getAsInt());
        });
        b.route("GET", P, true, c -> data(c.page(reservations.stream()
                .filter(r -> r.get("consumer_id").getAsInt() == c.consumer.id)
                .sorted(Comparator.comparing((JsonObject r) -> r.get("datetimeFrom").getAsString()).reversed())
                .map(BookingRoutes::sent).toList())));
        b.route("GET", P + "{booking_id}/", true, c -> sent(find(reservations, c)));
        b.route("DELETE", P + "{booking_id}/", true, c -> {
            JsonObject r = find(reservations, c);
            if ("CANCELLED".equals(r.get("status").getAsString())) {
                throw new ApiError(400, "ALREADY_CANCELLED", "The reservation is already cancelled");
            }
            r.addProperty("status", "CANCELLED");
            return ok();
        });
    }

    /** A new reservation from the request: a known shop, a future "yyyy-MM-dd HH:mm" start and at least one guest. */
    private static JsonObject reservation(Store s, Call c) {
        Integer shopId = c.integer("shop_id");
        Shop shop = s.shops.stream().filter(h -> shopId != null && h.id() == shopId).findFirst()
                .orElseThrow(() -> invalid("Unknown shop_id " + shopId));
        LocalDateTime from;
        try {
            from = LocalDateTime.parse(c.required("datetime_from"), AT);
        } catch (DateTimeParseException e) {
            throw invalid("datetime_from must be yyyy-MM-dd HH:mm");
        }
        if (from.isBefore(LocalDateTime.now())) throw invalid("datetime_from must be in the future");
        Integer guests = c.integer("guests_count");
        if (guests == null || guests < 1) throw invalid("guests_count must be at least 1");
        withinShopRules(shop, from, guests);
        Integer children = c.integer("child_guests_count");
        JsonObject r = new JsonObject();
        r.addProperty("consumer_id", c.consumer.id);
        r.addProperty("status", "NEW");
        r.addProperty("datetimeFrom", from.format(SENT));
        r.addProperty("datetimeTo", from.plusHours(2).format(SENT));
        r.addProperty("tablesCount", 1);
        r.addProperty("isSingleTable", c.bool("is_single_table"));
        r.addProperty("guestsCount", guests);
        r.addProperty("childGuestsCount", children == null ? 0 : children);
        r.addProperty("isPreOrderExists", c.bool("is_pre_order_exists"));
        r.addProperty("isSmokingPlaceNeeds", c.bool("is_smoking_place_needs"));
        r.addProperty("comment", c.str("comment"));
        JsonObject place = new JsonObject();
        place.addProperty("id", shop.id());
        place.addProperty("name", shop.name());
        r.add("shop", place);
        return r;
    }

    /**
     * The shop's reservation rules from its permissions: guests within reservation_configuration's
     * min and max, and a start on a day and within the hours of its reservation_work_schedule
     * (day_number 0 Monday to 6 Sunday, 7 Monday to Friday, 8 the weekend), when it has one.
     */
    private static void withinShopRules(Shop shop, LocalDateTime from, int guests) {
        JsonObject p = shop.permissions();
        if (p == null) return;
        JsonObject config = p.has("reservation_configuration") ? p.getAsJsonObject("reservation_configuration") : null;
        if (config != null && config.has("min_guests_count") && guests < config.get("min_guests_count").getAsInt()
                || config != null && config.has("max_guests_count") && guests > config.get("max_guests_count").getAsInt()) {
            throw invalid("guests_count is outside the shop's limits");
        }
        if (!p.has("reservation_work_schedule") || !p.get("reservation_work_schedule").isJsonArray()) return;
        int day = from.getDayOfWeek().getValue() - 1;
        String time = from.toLocalTime().toString();
        for (var e : p.getAsJsonArray("reservation_work_schedule")) {
            JsonObject w = e.getAsJsonObject();
            int n = w.get("day_number").getAsInt();
            boolean covers = n == 7 ? day <= 4 : n == 8 ? day >= 5 : n == day;
            if (covers && time.compareTo(w.get("time_from").getAsString().substring(0, 5)) >= 0
                    && time.compareTo(w.get("time_until").getAsString().substring(0, 5)) <= 0) return;
        }
        throw invalid("The shop takes no reservations at " + from.format(AT));
    }

    private static JsonObject find(List<JsonObject> reservations, Call c) {
        int id = c.pathId("booking_id");
        return reservations.stream()
                .filter(r -> r.get("id").getAsInt() == id && r.get("consumer_id").getAsInt() == c.consumer.id)
                .findFirst().orElseThrow(() -> notFound("No reservation " + id));
    }

    /** The reservation without its owner. */
    private static JsonObject sent(JsonObject r) {
        JsonObject copy = r.deepCopy();
        copy.remove("consumer_id");
        return copy;
    }
}
