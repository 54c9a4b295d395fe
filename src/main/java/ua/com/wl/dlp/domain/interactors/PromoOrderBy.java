/*
 * Sort options for promos. Each constant holds a fixed order string, returned unchanged by
 * getValue.
 */
package ua.com.wl.dlp.domain.interactors;

public enum PromoOrderBy {
    PERCENT_ASC("percent"),
    PERCENT_DESC("-percent"),
    ACTIVE_DATE("-active_date"),
    PERCENT_AND_ACTIVE_DATE("percent,active_date");

    private final String value;

    PromoOrderBy(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
