// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;
import static stubs.backend.StubBackend.ok;

import java.util.Map;
import stubs.backend.Store.Consumer;
import stubs.backend.Store.Tokens;

/** AuthApi: registration check, SMS codes, login, sign-up, token verify/refresh, log-out, device. */
final class AuthRoutes {
    private record LoyaltyCard(String barcode, String phone) {}

    private static final String P = "/api/mobile/v2/consumer/";

    static void register(StubBackend b) {
        Store s = b.store;

        b.route("POST", P + "registration/check/", false, c -> {
            boolean byEmail = c.bool("by_email");
            String alias = byEmail ? c.required("user_alias") : c.phone("user_alias");
            Consumer found = byEmail ? s.byEmail(alias) : s.byPhone(alias);
            // A new phone is sent its sign-up code at once; a registered one asks for its code to sign in.
            if (found == null && !byEmail) s.issueCode(alias);
            return data(Map.of("is_ready", found != null, "way", s.authWay));
        });

        b.route("POST", P + "auth/code/", false, c -> {
            s.issueCode(c.phone());
            return ok();
        });

        b.route("POST", P + "auth/token/", false, c -> {
            String phone = c.phone();
            Consumer who = s.byPhone(phone);
            if (who == null) throw notFound("No consumer with phone " + phone);
            s.takeCode(phone, c.required("code"));
            return data(s.issueTokens(who));
        });

        b.route("POST", P + "registration/", false, c -> {
            String phone = c.phone();
            String firstName = c.str("first_name"); // the name usually follows in a profile update
            if (s.byPhone(phone) != null) throw invalid("Phone " + phone + " is already registered");
            String email = c.email("email");
            if (email != null && s.byEmail(email) != null) throw invalid("Email " + email + " is already in use");
            Store.CityRef city = s.cityRef(c.integer("city_id"));
            s.takeCode(phone, c.required("code")); // last, so a rejected form does not burn the code
            String barcode = c.str("loyalty_barcode");
            var cards = s.seedList("loyalty_cards", LoyaltyCard[].class).stream().filter(card -> phone.equals(card.phone())).toList();
            if (barcode == null && cards.size() == 1) barcode = cards.get(0).barcode(); // ONE_CARD: the phone's card
            Consumer who = s.register(phone, firstName, c.str("family_name"), email, city, barcode);
            return data(s.issueTokens(who));
        });

        // Loyalty cards handed out in the shops: by phone, ONE_CARD when exactly one card is
        // linked to it (sign-up then binds it); by barcode, FOUND when such a card exists.
        b.route("POST", P + "registration/barcode/check/", false, c -> {
            String phone = c.str("phone") == null ? null : c.phone(), barcode = c.str("barcode");
            if (phone == null && barcode == null) throw invalid("phone or barcode is required");
            long matches = s.seedList("loyalty_cards", LoyaltyCard[].class).stream()
                    .filter(card -> barcode != null ? barcode.equals(card.barcode()) : phone.equals(card.phone()))
                    .count();
            String status = barcode != null ? (matches > 0 ? "FOUND" : "NOT_FOUND") : (matches == 1 ? "ONE_CARD" : matches == 0 ? "NO_CARD" : "MANY_CARDS");
            return data(Map.of("status", status));
        });

        b.route("POST", P + "auth/token/verify/", false, c -> {
            String token = c.str("token");
            s.check(token, false);
            return data(new Tokens(token, null));
        });

        b.route("POST", P + "auth/token/refresh/", false, c -> data(s.refresh(c.str("token"))));

        b.route("POST", P + "auth/log-out/", true, c -> {
            s.revoke(c.consumer);
            return ok();
        });

        b.route("PATCH", P + "device/", true, c -> {
            c.consumer.deviceRegistrationId = c.required("registration_id");
            c.consumer.deviceType = c.str("type");
            return ok();
        });
    }
}
