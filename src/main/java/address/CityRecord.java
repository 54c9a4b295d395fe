package address;

import ca.b_2;
import shop.ShopInfo;

public final class CityRecord extends AddressBase {

    /**
     * Annotated with "city" like CityHolder's field, but typed as ShopInfo.
     */
    @b_2("city")
    private ShopInfo city;

}
