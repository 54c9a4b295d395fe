// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.Chain;
import stubs.backend.Store.Shop;

/** ShopApi: shops and chains, paged and filtered by city, chain, name query and pending state (cities: ProfileRoutes). */
final class ShopRoutes {
    private static final String P = "/api/mobile/v2/business/";

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", P + "shop/", false, c -> data(c.page(shops(s, c))));
        b.route("GET", P + "shop/{shop_id}/", false, c -> data(shopJson(s, shop(s, c.pathId("shop_id")), location(c))));
        b.route("GET", P + "chain/", false, c -> {
            Integer city = c.queryInteger("city");
            if (city != null) cityName(s, city);
            return data(c.page(s.chains.stream()
                    .filter(h -> city == null || s.shops.stream().anyMatch(p -> nz(p.chainId()) == h.id() && p.cityId() == city))
                    .map(h -> chainJson(s, h, true)).toList()));
        });
        b.route("GET", P + "chain/{chain_id}/", false, c -> {
            int id = c.pathId("chain_id");
            return data(chainJson(s, s.chains.stream().filter(h -> h.id() == id).findFirst()
                    .orElseThrow(() -> notFound("No chain " + id)), true));
        });
    }

    /** The shops that pass the query's filters, in its ordering (default: by id). */
    private static List<Map<String, Object>> shops(Store s, Call c) {
        Integer city = c.queryInteger("city");
        Integer chain = c.queryInteger("chain");
        if (city != null) cityName(s, city);
        if (chain != null && s.chains.stream().noneMatch(h -> h.id() == chain)) throw invalid("Unknown chain " + chain);
        String query = c.query.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        boolean withPending = !"false".equals(c.query.get("is_pending"));
        double[] here = location(c);
        List<Shop> found = new ArrayList<>(s.shops.stream()
                .filter(p -> city == null || p.cityId() == city)
                .filter(p -> chain == null || chain.equals(p.chainId()))
                .filter(p -> withPending || !p.isPending())
                .filter(p -> query.isEmpty() || contains(p.name(), query) || contains(p.address(), query))
                .toList());
        found.sort(ordering(c.query.get("ordering"), here));
        return found.stream().map(p -> shopJson(s, p, here)).toList();
    }

    private static Comparator<Shop> ordering(String ordering, double[] here) {
        Comparator<Shop> result = Comparator.comparingInt(Shop::id);
        if (ordering == null || ordering.isBlank()) return result;
        Comparator<Shop> chained = null;
        for (String key : ordering.split(",")) {
            boolean desc = key.trim().startsWith("-");
            Comparator<Shop> one = switch (key.trim().replaceFirst("^-", "")) {
                case "id" -> Comparator.comparingInt(Shop::id);
                case "name" -> Comparator.comparing(Shop::name, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER));
                case "distance" -> Comparator.comparing((Shop p) -> distance(p, here), Comparator.nullsLast(Comparator.naturalOrder()));
                default -> throw invalid("ordering keys are id, name and distance, each optionally with '-'");
            };
            if (desc) one = one.reversed();
            chained = chained == null ? one : chained.thenComparing(one);
        }
        return chained.thenComparing(result);
    }

    /** The query's location "lat;lng" as the app writes it (or "lat,lng"), or null. */
    private static double[] location(Call c) {
        String v = c.query.get("location");
        if (v == null || v.isBlank()) return null;
        String[] parts = v.split("[;,]");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw invalid("location must be 'latitude;longitude'");
        }
    }

    /** Kilometres from the query's location to the shop, or null when either is unknown. */
    private static Double distance(Shop p, double[] here) {
        if (here == null || p.location() == null) return null;
        double lat = p.location().get("latitude").getAsDouble(), lng = p.location().get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat - here[0]), dLng = Math.toRadians(lng - here[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(here[0])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static Shop shop(Store s, int id) {
        return s.shops.stream().filter(p -> p.id() == id).findFirst().orElseThrow(() -> notFound("No shop " + id));
    }

    private static String cityName(Store s, int id) {
        return s.cities.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> invalid("Unknown city " + id)).name;
    }

    /** The shop as ShopApi sends it (shops.ShopResponse). */
    private static Map<String, Object> shopJson(Store s, Shop p, double[] here) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id());
        m.put("name", p.name());
        m.put("about", p.about());
        m.put("address", p.address());
        m.put("location", p.location());
        m.put("schedule", p.schedule());
        m.put("contacts", p.contacts());
        m.put("is_pending", p.isPending());
        m.put("permissions", p.permissions());
        m.put("thumb_logo_url", p.thumbLogoUrl());
        m.put("thumb_photo_url", p.thumbPhotoUrl());
        m.put("thumb_photo_urls", p.thumbPhotoUrls() == null ? List.of() : p.thumbPhotoUrls());
        m.put("services", p.services() == null ? List.of() : p.services());
        m.put("distance", distance(p, here));
        m.put("city", Map.of("id", p.cityId(), "name", cityName(s, p.cityId())));
        m.put("chain", p.chainId() == null ? null : s.chains.stream().filter(h -> h.id() == p.chainId()).findFirst()
                .map(h -> chainJson(s, h, false)).orElse(null));
        return m;
    }

    /** The chain as ShopApi sends it (bf.ChainInfo; with its shops, chains.ChainItem). */
    private static Map<String, Object> chainJson(Store s, Chain h, boolean withShops) {
        List<Shop> own = s.shops.stream().filter(p -> nz(p.chainId()) == h.id()).toList();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id());
        m.put("name", h.name());
        m.put("about", h.about());
        m.put("contacts", h.contacts());
        m.put("thumb_image_url", h.thumbImageUrl());
        m.put("thumb_photo_url", h.thumbPhotoUrl());
        m.put("thumb_photo_urls", h.thumbPhotoUrls() == null ? List.of() : h.thumbPhotoUrls());
        m.put("is_exist_available_shops", own.stream().anyMatch(p -> !p.isPending()));
        if (withShops) m.put("shops", own.stream().map(p -> shopJson(s, p, null)).toList());
        return m;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    private static int nz(Integer v) {
        return v == null ? -1 : v;
    }
}
