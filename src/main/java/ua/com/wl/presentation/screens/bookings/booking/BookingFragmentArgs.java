/*
 * Reads and holds the booking screen's navigation arguments: a required table reservation id and
 * an optional to_home flag. fromBundle rejects a bundle that lacks the id and defaults the flag to
 * false when it is absent. The resulting object compares and hashes by both fields, using the same
 * keys BookingAction writes.
 */
package ua.com.wl.presentation.screens.bookings.booking;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class BookingFragmentArgs implements NavArgs {
    public final int tableReservationId;
    public final boolean toHome;

    public static final BookingFragmentArgs fromBundle(Bundle bundle) {
        // True when the bundle carries the required "table_reservation_id" argument
        if (!ArgsBundles.hasArgument(bundle, BookingFragmentArgs.class, "table_reservation_id")) {
            // Failing here makes a navigation without the id show up at argument parsing, instead
            // of passing a silent zero from getInt.
            throw new IllegalArgumentException("Required argument \"table_reservation_id\" is missing and does not have an android:defaultValue");
        } else {
            boolean toHome = false;
            int tableReservationId = bundle.getInt("table_reservation_id");
            // The optional flag is checked with containsKey on the bundle itself rather than
            // through ArgsBundles, so a present key is read as written and an absent one leaves
            // false.
            if (bundle.containsKey("to_home")) {
                toHome = bundle.getBoolean("to_home");
            }

            return new BookingFragmentArgs(tableReservationId, toHome);
        }
    }

    public BookingFragmentArgs(int tableReservationId, boolean toHome) {
        this.tableReservationId = tableReservationId;
        this.toHome = toHome;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof BookingFragmentArgs)) {
                return false;
            } else {
                BookingFragmentArgs other = (BookingFragmentArgs)object;
                if (this.tableReservationId != other.tableReservationId) {
                    return false;
                } else {
                    return this.toHome == other.toHome;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.tableReservationId * 31;
        int home = this.toHome ? 1 : 0;
        return result + (home != 0 ? 1 : home);
    }

    @Override
    public final String toString() {
        return "BookingFragmentArgs(tableReservationId=" + this.tableReservationId + ", toHome=" + this.toHome + ")";
    }
}
