// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import stubs.backend.Store.Consumer;

/**
 * AuthApi's account deletion (a code sent to the consumer's phone, then the account deleted with
 * it) and the bonuses a profile update earns: each personal field filled in for the first time
 * earns the amount seed key "profile_rewards" names for it, once per consumer.
 */
final class AccountRoutes {
    private static final String P = "/api/mobile/v2/consumer/profile/";

    /** Profile field to the operation type the app names its reward by. */
    private static final Map<String, String> OPERATIONS = new LinkedHashMap<>();

    static {
        OPERATIONS.put("first_name", "PROVIDE_PERSONAL_FIRST_NAME");
        OPERATIONS.put("family_name", "PROVIDE_PERSONAL_FAMILY_NAME");
        OPERATIONS.put("email", "PROVIDE_PERSONAL_EMAIL");
        OPERATIONS.put("gender", "PROVIDE_PERSONAL_GENDER");
        OPERATIONS.put("birth_date", "PROVIDE_PERSONAL_BIRTH_DATE");
    }

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("POST", P + "delete/code/", true, c -> {
            s.issueCode(c.consumer.phone);
            return ok();
        });
        b.route("POST", P + "delete/", true, c -> {
            s.takeCode(c.consumer.phone, c.required("code"));
            s.revoke(c.consumer);
            s.consumers.remove(c.consumer.id);
            return ok();
        });
    }

    /** The consumer's personal fields as they stand, to compare after an update. */
    static Map<String, String> personal(Consumer me) {
        Map<String, String> m = new HashMap<>();
        m.put("first_name", me.firstName);
        m.put("family_name", me.familyName);
        m.put("email", me.email);
        m.put("gender", me.gender);
        m.put("birth_date", me.birthDate);
        return m;
    }

    /** The updated profile with "operations": the rewards the fields filled in by this update earned, added to the balance. */
    static JsonObject withRewards(Store s, Map<String, String> before, Consumer me) {
        JsonObject rewards = s.raw.has("profile_rewards") ? s.raw.getAsJsonObject("profile_rewards") : new JsonObject();
        Map<String, String> after = personal(me);
        Set<String> done = s.rewardedFields.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        JsonArray operations = new JsonArray();
        OPERATIONS.forEach((field, type) -> {
            boolean filled = blank(before.get(field)) && !blank(after.get(field));
            if (filled && rewards.has(field) && done.add(field)) {
                long amount = rewards.get(field).getAsLong();
                me.bonusesBalance += amount;
                JsonObject operation = new JsonObject();
                operation.addProperty("operation_type", type);
                operation.addProperty("bonus_amount", amount);
                operations.add(operation);
            }
        });
        JsonObject out = StubBackend.GSON.toJsonTree(me).getAsJsonObject();
        out.add("operations", operations);
        return out;
    }

    private static boolean blank(String v) { return v == null || v.isBlank(); }
}
