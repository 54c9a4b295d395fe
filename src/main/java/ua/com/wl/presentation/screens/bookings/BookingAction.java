/*
 * Describes a navigation step to the booking destination, carrying a table reservation id and a
 * to_home flag. getArguments packs both values into a Bundle under the same keys that
 * BookingFragmentArgs.fromBundle reads back. equals and hashCode compare both fields.
 */
package ua.com.wl.presentation.screens.bookings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class BookingAction implements NavDirections {
    public final int tableReservationId;
    public final boolean toHome;

    public BookingAction(int tableReservationId, boolean toHome) {
        this.tableReservationId = tableReservationId;
        this.toHome = toHome;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so changing a returned bundle does not affect later
        // calls.
        Bundle bundle = new Bundle();
        bundle.putInt("table_reservation_id", this.tableReservationId);
        bundle.putBoolean("to_home", this.toHome);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.booking;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof BookingAction)) {
            return false;
        } else {
            BookingAction other = (BookingAction)object;
            if (this.tableReservationId != other.tableReservationId) {
                return false;
            } else {
                return this.toHome == other.toHome;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.tableReservationId * 31;
        int home = this.toHome ? 1 : 0;
        // Example: id 7 with toHome true gives 7 * 31 + 1 = 218. Very large ids simply wrap around
        // in int arithmetic, with no error.
        return result + (home != 0 ? 1 : home);
    }

    @Override
    public final String toString() {
        return "Booking(tableReservationId=" + this.tableReservationId + ", toHome=" + this.toHome + ")";
    }
}
