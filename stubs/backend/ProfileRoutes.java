// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;

import stubs.backend.StubBackend.Call;
import stubs.backend.Store.CityRef;
import stubs.backend.Store.Consumer;

/** ProfileApi and CityApi: profile read/update, business info, cities. */
final class ProfileRoutes {
    private static final String P = "/api/mobile/v2/";

    static void register(StubBackend b) {
        Store s = b.store;
        b.route("GET", P + "consumer/profile/", true, c -> data(c.consumer));
        b.route("PATCH", P + "consumer/profile/", true, c -> {
            java.util.Map<String, String> before = AccountRoutes.personal(c.consumer);
            return data(AccountRoutes.withRewards(s, before, update(s, c)));
        });
        b.route("GET", P + "business/city/", false, c -> data(c.page(s.cities)));
        b.route("GET", P + "business/info/", false, c -> data(s.business));
    }

    /** Applies any subset of the writable fields; validates all of them before changing anything. */
    private static Consumer update(Store s, Call c) {
        Consumer me = c.consumer;
        String firstName = c.has("first_name") ? c.required("first_name") : me.firstName;
        String email = c.has("email") ? c.email("email") : me.email;
        if (email != null && !email.equalsIgnoreCase(me.email) && s.byEmail(email) != null) {
            throw invalid("Email " + email + " is already in use");
        }
        String birthDate = c.has("birth_date") ? c.date("birth_date") : me.birthDate;
        String gender = c.has("gender") ? c.oneOf("gender", "MALE", "FEMALE") : me.gender;
        CityRef city = c.has("city_id") ? s.cityRef(c.integer("city_id")) : me.city;
        Integer shopId = c.has("shop_id") ? c.integer("shop_id") : me.shopId;

        me.firstName = firstName;
        me.email = email;
        me.birthDate = birthDate;
        me.gender = gender;
        me.city = city;
        me.shopId = shopId;
        if (c.has("patronymic")) me.patronymic = c.str("patronymic");
        if (c.has("family_name")) me.familyName = c.str("family_name");
        if (c.has("language")) me.language = c.str("language");
        return me;
    }
}
