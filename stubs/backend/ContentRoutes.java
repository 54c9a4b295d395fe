// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;
import static stubs.backend.StubBackend.ok;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.Charity;
import stubs.backend.Store.Coupon;
import stubs.backend.Store.News;
import stubs.backend.Store.Shop;
import stubs.backend.Store.SocialProject;

/** CouponApi, FavoriteOfferApi, NewsApi and SocialProjectApi. */
final class ContentRoutes {
    private static final String P = "/api/mobile/v2/";

    /** A social project as the list sends it (social.SocialProject). */
    record ProjectItem(int id, String title, String imageUrl, String status, Charity charity) {}

    static void register(StubBackend b) {
        Store s = b.store;

        b.route("GET", P + "coupon/", true, c -> data(c.page(
                s.coupons.stream().filter(k -> k.consumerId == c.consumer.id).toList())));
        b.route("GET", P + "coupon/{coupon_id}/", true, c -> data(coupon(s, c)));
        b.route("GET", P + "coupon/{coupon_id}/gpay/{coupon_barcode}/", true, c -> {
            Coupon k = coupon(s, c);
            if (!Objects.equals(k.barcode, c.pathArg("coupon_barcode"))) throw notFound("The barcode is not this coupon's");
            if (!k.isActive || k.isUsed) throw invalid("Only an active, unused coupon can be saved to the wallet");
            // The link is built from the coupon's id and barcode on the reserved example domain,
            // so opening it saves nothing to any wallet; it only shows which coupon was asked for.
            return data(Map.of("url", "https://wallet.example.com/save/" + k.id + "-" + k.barcode));
        });

        b.route("POST", "/api/mobile/v1/consumer/favorite-offers/{offer_id}/", true, c -> {
            favourites(s, c).add(offerId(s, c));
            return ok();
        });
        b.route("DELETE", "/api/mobile/v1/consumer/favorite-offers/{offer_id}/", true, c -> {
            if (!favourites(s, c).remove(offerId(s, c))) throw notFound("The offer is not among the favourites");
            return ok();
        });

        b.route("GET", P + "news/", true, c -> {
            Integer city = c.queryInteger("city");
            Integer shopId = c.queryInteger("shop");
            Shop shop = shopId == null ? null : s.shops.stream().filter(h -> h.id() == shopId).findFirst()
                    .orElseThrow(() -> invalid("Unknown shop " + shopId));
            return data(c.page(s.news.stream()
                    .filter(n -> city == null || n.cityId == null || n.cityId.equals(city))
                    .filter(n -> shop == null || shop.id() == nz(n.shopId)
                            || (shop.chainId() != null && shop.chainId().equals(n.chainId)))
                    .toList()));
        });
        b.route("GET", P + "news/{article_id}/", true, c -> {
            News n = news(s, c, "article_id");
            JsonObject item = StubBackend.GSON.toJsonTree(n).getAsJsonObject();
            item.addProperty("is_bonuses_available",
                    n.bonuses != null && !s.newsViews.getOrDefault(n.id, Set.of()).contains(c.consumer.id));
            return data(item);
        });
        b.route("POST", P + "news/{item_id}/view/", true, c -> {
            News n = news(s, c, "item_id");
            Set<Integer> viewers = s.newsViews.computeIfAbsent(n.id, k -> new HashSet<>());
            boolean first = viewers.add(c.consumer.id);
            if (n.bonuses != null) {
                // An item's bonuses are collected once per consumer.
                if (!first) throw new ApiError(400, "BONUSES_ALREADY_COLLECTED", "The bonuses of this item are already collected");
                c.consumer.bonusesBalance += Integer.parseInt(n.bonuses);
            }
            return data(Map.of("views_count", viewers.size()));
        });

        b.route("GET", P + "social-project/", true, c -> {
            String statuses = c.query.get("status__in");
            List<String> wanted = statuses == null || statuses.isBlank() ? null : Arrays.asList(statuses.split(","));
            Integer city = c.queryInteger("city");
            return data(c.page(s.socialProjects.stream()
                    .filter(p -> wanted == null || wanted.contains(p.status))
                    .filter(p -> city == null || p.cityId == null || p.cityId.equals(city))
                    .map(p -> new ProjectItem(p.id, p.title, p.imageUrl, p.status, p.charity))
                    .toList()));
        });
        b.route("GET", P + "social-project/{charity_id}/", true, c -> data(project(s, c)));
        b.route("POST", P + "social-project/{charity_id}/donate/", true, c -> {
            SocialProject p = project(s, c);
            Integer amount = c.integer("amount");
            if (amount == null || amount <= 0) throw invalid("amount must be a positive number of bonuses");
            if (!"ACTIVE".equals(p.status)) throw new ApiError(400, "PROJECT_NOT_ACTIVE", "The project no longer takes donations");
            if (c.consumer.bonusesBalance < amount) throw new ApiError(400, "NOT_ENOUGH_BONUSES", "Not enough bonuses");
            c.consumer.bonusesBalance -= amount;
            p.charity = new Charity(p.charity.endDate(), p.charity.targetAmount(), p.charity.collectedAmount() + amount);
            s.donations.add(new Store.Donation(c.consumer.id, p.id, amount, Instant.now()));
            return data(Map.of("amount", amount, "collected_amount", p.charity.collectedAmount()));
        });
    }

    private static int nz(Integer i) { return i == null ? -1 : i; }

    private static Coupon coupon(Store s, Call c) {
        int id = c.pathId("coupon_id");
        return s.coupons.stream().filter(k -> k.id == id && k.consumerId == c.consumer.id).findFirst()
                .orElseThrow(() -> notFound("No coupon " + id));
    }

    private static Set<Integer> favourites(Store s, Call c) {
        return s.favourites.computeIfAbsent(c.consumer.id, k -> new LinkedHashSet<>());
    }

    private static int offerId(Store s, Call c) {
        int id = c.pathId("offer_id");
        if (s.offers.stream().noneMatch(o -> o.id() == id)) throw notFound("No offer " + id);
        return id;
    }

    private static News news(Store s, Call c, String arg) {
        int id = c.pathId(arg);
        return s.news.stream().filter(n -> n.id == id).findFirst().orElseThrow(() -> notFound("No news item " + id));
    }

    private static SocialProject project(Store s, Call c) {
        int id = c.pathId("charity_id");
        return s.socialProjects.stream().filter(p -> p.id == id).findFirst()
                .orElseThrow(() -> notFound("No social project " + id));
    }
}
