/*
 * Events that carry a label and an AuthWayEnum value; WayChosen and WayRequested hold the same
 * data and differ only by class, so handlers tell them apart by type.
 */
package ua.com.wl.presentation.screens.auth.authentication;

import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum;

public abstract class AuthWayEvent {

    /**
     * Set once through super by each subclass constructor; nothing checks it for null.
     */
    public final String label;

    public AuthWayEvent(String label) {
        this.label = label;
    }

    public static final class WayChosen extends AuthWayEvent {

        public final AuthWayEnum authWay;

        public WayChosen(String label, AuthWayEnum authWay) {
            super(label);
            this.authWay = authWay;
        }
    }

    public static final class WayRequested extends AuthWayEvent {

        public final AuthWayEnum authWay;

        public WayRequested(String label, AuthWayEnum authWay) {
            super(label);
            this.authWay = authWay;
        }
    }
}
