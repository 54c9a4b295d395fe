/*
 * Promo type filters, each holding a fixed string that getValue returns unchanged. For the
 * single-type constants this string is the constant's own name.
 */
package ua.com.wl.dlp.domain.interactors;

public enum PromoType {
    OFFER_DISCOUNT("OFFER_DISCOUNT"),
    OFFER_CASH_BACK("OFFER_CASH_BACK"),
    RECEIPT_DISCOUNT("RECEIPT_DISCOUNT"),
    RECEIPT_CASH_BACK("RECEIPT_CASH_BACK"),
    CATEGORY_DISCOUNT("CATEGORY_DISCOUNT"),
    CATEGORY_CASH_BACK("CATEGORY_CASH_BACK"),
    CATEGORY_TREE_DISCOUNT("CATEGORY_TREE_DISCOUNT"),
    CATEGORY_TREE_CASH_BACK("CATEGORY_TREE_CASH_BACK"),
    /**
     * The combined constants join two type names with a comma into one value. PRODUCT_DISCOUNT and
     * PRODUCT_CASH_BACK appear only inside these joined values; no constant of their own holds
     * them.
     */
    CATEGORY_DISCOUNT_AND_CATEGORY_TREE_DISCOUNT("CATEGORY_DISCOUNT,CATEGORY_TREE_DISCOUNT"),
    CATEGORY_CASH_BACK_AND_CATEGORY_TREE_CASH_BACK("CATEGORY_CASH_BACK,CATEGORY_TREE_CASH_BACK"),
    OFFER_DISCOUNT_AND_PRODUCT_DISCOUNT("OFFER_DISCOUNT,PRODUCT_DISCOUNT"),
    OFFER_CASH_BACK_AND_PRODUCT_CASH_BACK("OFFER_CASH_BACK,PRODUCT_CASH_BACK");

    private final String value;

    PromoType(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
