package ua.com.wl.dlp.domain.interactors;

/**
 * A promotion's status as the status query takes it.
 */
public enum PromoStatus {
    ACTIVE("ACTIVE");

    private final String value;

    PromoStatus(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
