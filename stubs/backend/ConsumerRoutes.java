// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.StubBackend.Call;
import stubs.backend.Store.Consumer;

/**
 * ProfileApi's consumer extras and FeedbackApi: ranks (the consumer's place among them follows
 * the bonuses balance), QR code, referrals, recommending a friend, groups and feedback. Seed keys:
 * "ranks", "referrals", "groups".
 */
final class ConsumerRoutes {
    private static final String P = "/api/mobile/v2/";
    private static final String V1 = "/api/mobile/v1/consumer/";

    /** A rank from the seed; it is reached at requiredBonuses, texts per language in languages. */
    static final class Rank {
        int id;
        Integer pid;
        String name, about, thumbIcon, color;
        long requiredBonuses;
        JsonObject permissions, languages;
    }

    /** Sent as bonuses.BonusItem. */
    static final class Referral {
        int id;
        String title, description;
        @Store.Hidden int consumerId;
    }

    record Lead(int consumerId, String phone, String name) {}

    record Feedback(int id, Integer consumerId, String name, String email, String message, String appVersion) {}

    private final Store s;
    private final List<Rank> ranks = new ArrayList<>();
    private final List<Referral> referrals = new ArrayList<>();
    private final JsonArray groups;
    private final List<Lead> leads = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();

    private ConsumerRoutes(Store s) {
        this.s = s;
        for (JsonElement e : array("ranks")) ranks.add(StubBackend.GSON.fromJson(e, Rank.class));
        ranks.sort(Comparator.comparingLong(r -> r.requiredBonuses));
        for (JsonElement e : array("referrals")) referrals.add(StubBackend.GSON.fromJson(e, Referral.class));
        groups = array("groups");
    }

    private JsonArray array(String key) {
        return s.raw.has(key) ? s.raw.getAsJsonArray(key) : new JsonArray();
    }

    static void register(StubBackend b) {
        ConsumerRoutes r = new ConsumerRoutes(b.store);
        b.route("GET", P + "rank/", true, c -> c.page(r.ranksFor(c.consumer, c.query.get("language"))));
        b.route("GET", V1 + "ranks/{id}/language/{locale}/", true, c -> {
            int id = c.pathId("id");
            return r.ranksFor(c.consumer, c.pathArg("locale")).stream()
                    .filter(rank -> rank.get("id").equals(id)).findFirst()
                    .orElseThrow(() -> notFound("No rank " + id));
        });
        b.route("GET", P + "consumer/qr-code/", true, c -> data(Map.of("qr_code", c.consumer.qrCode)));
        b.route("GET", P + "consumer/referral/", true, c -> data(c.page(
                r.referrals.stream().filter(x -> x.consumerId == c.consumer.id).toList())));
        b.route("POST", P + "consumer/refer-lead/", true, c -> data(r.referLead(c)));
        b.route("GET", P + "consumer/group/", true, c -> data(r.groups));
        b.route("POST", V1 + "feedback/", true, c -> {
            String message = c.required("message");
            Feedback f = new Feedback(r.feedback.size() + 1, c.consumer.id, c.str("name"), c.email("email"),
                    message, c.str("app_version"));
            r.feedback.add(f);
            return Map.of("id", f.id(), "message", f.message());
        });
    }

    /**
     * All ranks as the consumer sees them: reached when the balance covers the rank, the highest
     * reached one current, and its neighbours previous and next; texts in the language when known.
     */
    private List<Map<String, Object>> ranksFor(Consumer me, String language) {
        int current = -1;
        for (int i = 0; i < ranks.size(); i++) if (me.bonusesBalance >= ranks.get(i).requiredBonuses) current = i;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < ranks.size(); i++) {
            Rank rank = ranks.get(i);
            JsonObject texts = language != null && rank.languages != null && rank.languages.has(language)
                    ? rank.languages.getAsJsonObject(language) : new JsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", rank.id);
            m.put("pid", rank.pid);
            m.put("name", texts.has("name") ? texts.get("name").getAsString() : rank.name);
            m.put("about", texts.has("about") ? texts.get("about").getAsString() : rank.about);
            m.put("thumb_icon", rank.thumbIcon);
            m.put("color", rank.color);
            m.put("is_next_rank", i == current + 1);
            m.put("is_current_rank", i == current);
            m.put("is_previous_rank", current > 0 && i == current - 1);
            m.put("is_reached", i <= current);
            m.put("permissions", rank.permissions);
            m.put("next_rank_criteria", Map.of(
                    "collected_bonuses_current_value", (long) me.bonusesBalance,
                    "collected_bonuses_required_value", rank.requiredBonuses));
            out.add(m);
        }
        return out;
    }

    /** A friend is invited once, and only while their phone is not registered. */
    private Map<String, Object> referLead(Call c) {
        String phone = c.phone();
        if (s.byPhone(phone) != null) throw invalid("Phone " + phone + " is already registered");
        if (leads.stream().anyMatch(l -> l.phone().equals(phone))) throw invalid("Phone " + phone + " is already invited");
        leads.add(new Lead(c.consumer.id, phone, c.str("name")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", phone);
        m.put("invite_code", c.consumer.inviteCode);
        return m;
    }
}
