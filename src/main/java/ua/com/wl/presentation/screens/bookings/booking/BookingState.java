/*
 * Base view state for the booking screen, with Empty as its one shared stateless instance.
 */
package ua.com.wl.presentation.screens.bookings.booking;

import state.ViewState;

public abstract class BookingState extends ViewState {
    public static final class Empty extends BookingState {
        public static final Empty INSTANCE = new Empty();
    }
}
