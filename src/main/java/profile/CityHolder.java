/*
 * Extends AddressBase with a City that Gson fills from the JSON key "city" and that getCity
 * exposes read-only.
 */
package profile;

import address.AddressBase;
import city.City;
import com.google.gson.annotations.SerializedName;

public final class CityHolder extends AddressBase {

    @SerializedName("city")
    private City city;

    public final City getCity() {
        return this.city;
    }

}
