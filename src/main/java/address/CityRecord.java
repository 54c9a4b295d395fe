/*
 * Extends AddressBase with a ShopInfo that Gson reads from the JSON key "city".
 */
package address;

import com.google.gson.annotations.SerializedName;
import cities.ShopInfo;

public final class CityRecord extends AddressBase {

    @SerializedName("city")
    private ShopInfo city;

}
