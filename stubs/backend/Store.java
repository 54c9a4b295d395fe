// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.invalid;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.backend.StubBackend.ApiError;

/** All server state: seed data, consumers, outstanding SMS codes and issued tokens. */
final class Store {
    static final Duration CODE_TTL = Duration.ofMinutes(5);
    static final Duration REFRESH_TTL = Duration.ofDays(30);

    static final class City {
        int id;
        String name;
        boolean isNative;
    }

    record CityRef(int id, String name) {}

    /** Serialized as the profile; field names map to snake_case. Transient fields stay server-side. */
    static final class Consumer {
        int id;
        String uuid;
        boolean isBlocked;
        String firstName, patronymic, familyName, email, phone;
        CityRef city;
        String address, birthDate, gender;
        boolean isMarried;
        String comment, language = "uk", timezone = "Europe/Kyiv";
        double moneyBalance, bonusesBalance;
        String qrCode, inviteCode, referralCode;
        int unreadNotificationCount;
        Integer shopId;
        transient String deviceRegistrationId, deviceType;
    }

    /** Login/registration/refresh result: {"token", "refresh_token"}. */
    record Tokens(String token, String refreshToken) {}

    private record Token(int consumerId, boolean refresh, Instant expires) {}

    private record Code(String value, Instant expires) {}

    /** A field read from the seed but never sent to the app. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Hidden {}

    /** A chain; the fields after name are only sent by the chain and shop routes. */
    record Chain(int id, String name, String about, JsonObject contacts, String thumbImageUrl, String thumbPhotoUrl,
                 List<String> thumbPhotoUrls) {}

    /** A shop; the fields after chainId are only sent by the shop routes (nested objects as in the seed). */
    record Shop(int id, String name, int cityId, Integer chainId, String about, String address, JsonObject location,
                String schedule, JsonObject contacts, boolean isPending, JsonObject permissions, String thumbLogoUrl,
                String thumbPhotoUrl, List<String> thumbPhotoUrls, JsonArray services) {}

    record Offer(int id, String name, int rubricId, List<Integer> shopIds, String about, String imageUrl,
                 boolean isNovelty, List<Integer> promotionIds, JsonObject variant, boolean isWeight, Float weightUnit,
                 String amountPerView, JsonObject permission, String description) {}

    record Rubric(int id, String name) {}

    record Period(String from, String to) {}

    /** Sent as coupon.Coupon. */
    static final class Coupon {
        int id;
        String imageUrl, barcode;
        Period period;
        boolean isUsed, isActive, isExpirable, isRenewable;
        @Hidden int consumerId;
    }

    /** Sent as news.NewsItem and as articles.Article; shown in its city, its shop or its chain's shops. */
    static final class News {
        int id;
        String title, description, imageUrl, date;
        /** Bonuses a consumer collects once by reading the item, or null when it gives none. */
        String bonuses;
        @Hidden Integer cityId, shopId, chainId;
    }

    /** Sent as orderrate.OrderRate; value stays null until the consumer rates the order. */
    static final class OrderRate {
        int id, orderId;
        Integer value;
        String comment;
        @Hidden int consumerId;
    }

    record Charity(String endDate, long targetAmount, long collectedAmount) {}

    /** Sent as social.SocialProjectDetails; the list sends it without the description. */
    static final class SocialProject {
        int id;
        String title, description, imageUrl, status;
        Charity charity;
        @Hidden Integer cityId;
    }

    record Donation(int consumerId, int projectId, long amount, Instant at) {}

    private record Seed(List<City> cities, JsonObject business, List<Consumer> consumers, List<Chain> chains,
                        List<Shop> shops, List<Offer> offers, List<Coupon> coupons, List<News> news,
                        List<OrderRate> orderRates, List<SocialProject> socialProjects, List<Rubric> rubrics) {}

    final List<City> cities;
    final JsonObject business;
    final Map<Integer, Consumer> consumers = new LinkedHashMap<>();
    final List<Chain> chains;
    final List<Shop> shops;
    final List<Offer> offers;
    final List<Rubric> rubrics;
    final List<Coupon> coupons;
    final List<News> news;
    final List<OrderRate> orderRates;
    final List<SocialProject> socialProjects;
    /** The whole seed, for route groups that read their own top-level keys (see {@link #seedList}). */
    JsonObject raw = new JsonObject();
    /** Offer ids each consumer has marked favourite. */
    final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    /** Consumers who have viewed each news item. */
    final Map<Integer, Set<Integer>> newsViews = new HashMap<>();
    final List<Donation> donations = new ArrayList<>();
    /** The profile fields each consumer has been rewarded for filling in (AccountRoutes). */
    final Map<Integer, Set<String>> rewardedFields = new HashMap<>();
    Duration accessTtl = Duration.ofHours(1);
    /** The sign-up way the registration check names. */
    String authWay = "ALWAYS_SEND_SMS";
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(Seed seed) {
        cities = List.copyOf(seed.cities());
        business = seed.business();
        for (Consumer c : seed.consumers()) {
            if (c.city != null) c.city = cityRef(c.city.id());
            fillIn(c);
            consumers.put(c.id, c);
        }
        chains = orEmpty(seed.chains());
        shops = orEmpty(seed.shops());
        offers = orEmpty(seed.offers());
        rubrics = orEmpty(seed.rubrics());
        coupons = new ArrayList<>(orEmpty(seed.coupons()));
        news = orEmpty(seed.news());
        orderRates = new ArrayList<>(orEmpty(seed.orderRates()));
        socialProjects = orEmpty(seed.socialProjects());
    }

    private static <T> List<T> orEmpty(List<T> list) { return list == null ? List.of() : list; }

    static boolean canOpen(String seed) {
        return Store.class.getClassLoader().getResource(seed.replaceFirst("^/", "")) != null
                || Files.isRegularFile(Path.of(seed));
    }

    static Store load(String seed) {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(seed.replaceFirst("^/", ""));
        try {
            if (in == null && Files.isRegularFile(Path.of(seed))) in = Files.newInputStream(Path.of(seed));
            if (in == null) throw new IllegalArgumentException("Seed not found on classpath or disk: " + seed);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject raw = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
                Store store = new Store(StubBackend.GSON.fromJson(raw, Seed.class));
                store.raw = raw;
                return store;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A top-level seed list read into a fresh mutable list; empty when the key is absent. */
    <T> List<T> seedList(String key, Class<T[]> type) {
        return raw.has(key) ? new ArrayList<>(List.of(StubBackend.GSON.fromJson(raw.get(key), type))) : new ArrayList<>();
    }

    // ---- Consumers and cities ----

    Consumer byPhone(String phone) {
        return consumers.values().stream().filter(c -> c.phone.equals(phone)).findFirst().orElse(null);
    }

    Consumer byEmail(String email) {
        return consumers.values().stream().filter(c -> email.equalsIgnoreCase(c.email)).findFirst().orElse(null);
    }

    /** The city as shown in a profile; null id gives null, an unknown id is a validation error. */
    CityRef cityRef(Integer id) {
        if (id == null) return null;
        return cities.stream().filter(c -> c.id == id).findFirst()
                .map(c -> new CityRef(c.id, c.name))
                .orElseThrow(() -> invalid("Unknown city_id " + id));
    }

    Consumer register(String phone, String firstName, String familyName, String email, CityRef city, String barcode) {
        Consumer c = new Consumer();
        c.id = consumers.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        c.phone = phone;
        c.firstName = firstName;
        c.familyName = familyName;
        c.email = email;
        c.city = city;
        c.qrCode = barcode;
        fillIn(c);
        consumers.put(c.id, c);
        return c;
    }

    private void fillIn(Consumer c) {
        if (c.uuid == null) c.uuid = UUID.randomUUID().toString();
        if (c.qrCode == null || c.qrCode.isBlank()) c.qrCode = pick(DIGITS, 13);
        if (c.inviteCode == null) c.inviteCode = pick(LETTERS, 6);
        if (c.referralCode == null) c.referralCode = pick(LETTERS, 8);
    }

    // ---- SMS codes ----

    String issueCode(String phone) {
        String code = pick(DIGITS, 4);
        pendingCodes.put(phone, new Code(code, Instant.now().plus(CODE_TTL)));
        lastCodes.put(phone, code);
        return code;
    }

    String lastCode(String phone) { return lastCodes.get(phone); }

    /** Uses up the phone's code if it matches and is unexpired; otherwise 400 WRONG_CODE. */
    void takeCode(String phone, String code) {
        Code pending = pendingCodes.get(phone);
        if (pending == null || !pending.value().equals(code) || pending.expires().isBefore(Instant.now())) {
            throw new ApiError(400, "WRONG_CODE", "The code is wrong or has expired");
        }
        pendingCodes.remove(phone);
    }

    // ---- Tokens ----

    Tokens issueTokens(Consumer c) {
        String access = randomToken(32);
        String refresh = randomToken(32);
        tokens.put(access, new Token(c.id, false, Instant.now().plus(accessTtl)));
        tokens.put(refresh, new Token(c.id, true, Instant.now().plus(REFRESH_TTL)));
        return new Tokens(access, refresh);
    }

    /** The consumer a valid token of the given kind belongs to; otherwise 401 INVALID or EXPIRED. */
    Consumer check(String value, boolean refresh) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null || t.refresh() != refresh || !consumers.containsKey(t.consumerId())) {
            throw new ApiError(401, "ERROR_JWT_INVALID", "Token is invalid");
        }
        if (t.expires().isBefore(Instant.now())) throw new ApiError(401, "ERROR_JWT_EXPIRED", "Token has expired");
        return consumers.get(t.consumerId());
    }

    /** Resolves an "Authorization: JWT <token>" header. */
    Consumer authenticate(String header) {
        if (header == null || header.isBlank()) {
            throw new ApiError(401, "TOKEN_REQUIRED", "Authentication credentials were not provided");
        }
        if (!header.startsWith("JWT ")) throw new ApiError(401, "ERROR_JWT_INVALID", "Expected 'JWT <token>'");
        return check(header.substring(4).trim(), false);
    }

    /** Swaps a valid refresh token for a new pair; the old refresh token stops working. */
    Tokens refresh(String refreshToken) {
        Consumer c;
        try {
            c = check(refreshToken, true);
        } catch (ApiError e) {
            throw new ApiError(401, "ERROR_JWT_INVALID", "Refresh token is invalid or expired");
        }
        tokens.remove(refreshToken);
        return issueTokens(c);
    }

    void revoke(Consumer c) { tokens.values().removeIf(t -> t.consumerId() == c.id); }

    void expireAccessTokens() {
        Instant past = Instant.now().minusSeconds(1);
        tokens.replaceAll((k, t) -> t.refresh() ? t : new Token(t.consumerId(), false, past));
    }

    // ---- Randomness ----

    private static final String DIGITS = "0123456789", LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private String pick(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
