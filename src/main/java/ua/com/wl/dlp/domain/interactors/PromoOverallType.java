package ua.com.wl.dlp.domain.interactors;

/**
 * The kind of benefit, as the overall_type query takes it.
 */
public enum PromoOverallType {
    DISCOUNT("DISCOUNT"),
    CASH_BACK("CASH_BACK");

    private final String value;

    PromoOverallType(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
