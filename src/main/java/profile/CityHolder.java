package profile;

import address.AddressBase;
import ca.b_2;

public final class CityHolder extends AddressBase {

    @b_2("city")
    private City city;

    /**
     * Null unless something assigns the field; this class never does.
     */
    public final City getCity() {
        return this.city;
    }

}
