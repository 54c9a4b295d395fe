/*
 * Social project status filters. Each holds a fixed string for getValue, and the combined
 * constants join several statuses with commas.
 */
package ua.com.wl.dlp.domain.interactors;

public enum SocialProjectStatus {
    ACTIVE("ACTIVE"),
    FINISHED("FINISHED"),
    FINISHED_MANUALLY("FINISHED_MANUALLY"),
    ACTIVE_AND_FINISHED_AND_FINISHED_MANUALLY("ACTIVE,FINISHED,FINISHED_MANUALLY"),
    FINISHED_AND_FINISHED_MANUALLY("FINISHED,FINISHED_MANUALLY");

    private final String value;

    SocialProjectStatus(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
