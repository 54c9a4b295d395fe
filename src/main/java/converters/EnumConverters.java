package converters;

import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;

/** Reads the enum columns of offers, which hold the constant's name. */
public final class EnumConverters {

    public static OfferVariantType toOfferVariantType(String value) {
        return value == null ? null : OfferVariantType.valueOf(value);
    }

    public static PromotionType toPromotionType(String value) {
        return value == null ? null : PromotionType.valueOf(value);
    }
}
