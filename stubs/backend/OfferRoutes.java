// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.Offer;
import stubs.backend.Store.Shop;

/** OfferApi: offers paged and filtered, an offer, marking it viewed, and the rubrics of a shop. */
final class OfferRoutes {
    private static final String P = "/api/mobile/v2/";

    static void register(StubBackend b) {
        Store s = b.store;
        // Consumers who have viewed each offer (the first view collects its bonuses).
        Map<Integer, Set<Integer>> views = new HashMap<>();

        b.route("GET", P + "offer/", true, c -> {
            Integer city = c.queryInteger("city");
            Integer shop = c.queryInteger("shop");
            Integer promotion = c.queryInteger("promotion");
            Integer chain = c.queryInteger("chain");
            Integer rubric = c.queryInteger("rubric");
            Boolean promo = flag(c, "is_promo");
            Boolean novelty = flag(c, "is_novelty");
            Boolean favourite = flag(c, "in_favourite");
            String query = c.query.get("query");
            if (shop != null) shop(s, shop);
            Set<Integer> favourites = s.favourites.getOrDefault(c.consumer.id, Set.of());
            return data(c.page(s.offers.stream()
                    .filter(o -> shop == null || o.shopIds().contains(shop))
                    .filter(o -> city == null || shops(s, o).anyMatch(h -> h.cityId() == city))
                    .filter(o -> chain == null || shops(s, o).anyMatch(h -> chain.equals(h.chainId())))
                    .filter(o -> promotion == null || promotions(o).contains(promotion))
                    .filter(o -> rubric == null || o.rubricId() == rubric)
                    .filter(o -> promo == null || promo == !promotions(o).isEmpty())
                    .filter(o -> novelty == null || novelty == o.isNovelty())
                    .filter(o -> favourite == null || favourite == favourites.contains(o.id()))
                    .filter(o -> query == null || query.isBlank() || matches(o, query.trim()))
                    .map(o -> offer(s, c, o, views))
                    .toList()));
        });
        b.route("GET", P + "offer/{offer_id}/", true, c -> {
            Offer o = offer(s, c);
            Integer shop = c.queryInteger("shop");
            if (shop != null && !o.shopIds().contains(shop(s, shop).id())) throw notFound("The shop has no offer " + o.id());
            return data(details(s, c, o, views));
        });
        b.route("POST", P + "offer/{offer_id}/view/", true, c -> view(s, c, views));
        b.route("GET", P + "rubric/consumer/shops/{shop_id}/", true, c -> {
            int shop = shop(s, c.pathId("shop_id")).id();
            Set<Integer> used = new HashSet<>();
            s.offers.stream().filter(o -> o.shopIds().contains(shop)).forEach(o -> used.add(o.rubricId()));
            return data(c.page(s.rubrics.stream().filter(r -> used.contains(r.id())).toList()));
        });
    }

    /** The offer as the app reads it (offers.SearchOffer and entities.OfferDetails). */
    private static Map<String, Object> offer(Store s, Call c, Offer o, Map<Integer, Set<Integer>> views) {
        boolean bonuses = o.amountPerView() != null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id());
        m.put("name", o.name());
        m.put("about", o.about());
        m.put("image_url", o.imageUrl());
        m.put("is_novelty", o.isNovelty());
        m.put("is_favourite", s.favourites.getOrDefault(c.consumer.id, Set.of()).contains(o.id()));
        m.put("is_price_hidden", false);
        m.put("variant", o.variant());
        m.put("amount_per_view", o.amountPerView());
        m.put("is_bonuses_per_view_available", bonuses);
        m.put("is_bonuses_per_view_collected", bonuses && views.getOrDefault(o.id(), Set.of()).contains(c.consumer.id));
        m.put("is_weight", o.isWeight());
        m.put("weight_unit", o.weightUnit());
        m.put("permission", o.permission());
        return m;
    }

    /** An offer's details: the offer with its HTML description and its discount and cash-back promotions. */
    private static Map<String, Object> details(Store s, Call c, Offer o, Map<Integer, Set<Integer>> views) {
        Map<String, Object> m = offer(s, c, o, views);
        m.put("description", o.description());
        Map<String, Object> promotions = new LinkedHashMap<>();
        for (JsonElement e : s.raw.has("promotions") ? s.raw.getAsJsonArray("promotions") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (!promotions(o).contains(p.get("id").getAsInt())) continue;
            Map<String, Object> promo = new LinkedHashMap<>();
            for (String key : List.of("id", "type", "name", "percent")) promo.put(key, p.get(key));
            promotions.put(p.get("type").getAsString().endsWith("CASH_BACK") ? "cash_back_promotion" : "discount_promotion", promo);
        }
        promotions.put("is_exists", !promotions.isEmpty());
        m.put("promotions", promotions);
        return m;
    }

    /** Marks the offer viewed by the consumer; its bonuses for a view are given with the first view only. */
    private static Object view(Store s, Call c, Map<Integer, Set<Integer>> views) {
        Offer o = offer(s, c);
        Set<Integer> viewers = views.computeIfAbsent(o.id(), k -> new HashSet<>());
        boolean first = viewers.add(c.consumer.id);
        if (o.amountPerView() != null) {
            if (!first) throw new ApiError(400, "BONUSES_ALREADY_COLLECTED", "The bonuses for viewing this offer are already collected");
            c.consumer.bonusesBalance += Integer.parseInt(o.amountPerView());
        }
        return data(Map.of("views_count", viewers.size()));
    }

    private static Offer offer(Store s, Call c) {
        int id = c.pathId("offer_id");
        return s.offers.stream().filter(o -> o.id() == id).findFirst().orElseThrow(() -> notFound("No offer " + id));
    }

    private static Shop shop(Store s, int id) {
        return s.shops.stream().filter(h -> h.id() == id).findFirst().orElseThrow(() -> notFound("No shop " + id));
    }

    private static java.util.stream.Stream<Shop> shops(Store s, Offer o) {
        return s.shops.stream().filter(h -> o.shopIds().contains(h.id()));
    }

    private static List<Integer> promotions(Offer o) {
        return o.promotionIds() == null ? List.of() : o.promotionIds();
    }

    private static boolean matches(Offer o, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        return o.name().toLowerCase(Locale.ROOT).contains(q)
                || (o.about() != null && o.about().toLowerCase(Locale.ROOT).contains(q));
    }

    /** Optional true/false query param, or null when absent. */
    private static Boolean flag(Call c, String name) {
        String v = c.query.get(name);
        if (v == null || v.isBlank()) return null;
        if (!v.equals("true") && !v.equals("false")) throw invalid(name + " must be true or false");
        return Boolean.valueOf(v);
    }
}
