package ua.com.wl.presentation.screens.coupon;

import ui.UiEvent;

public abstract class CouponState extends UiEvent {

    /** {@link Empty#INSTANCE}, for Kotlin callers: there the nested name clashes with UiEvent.Empty. */
    public static final CouponState EMPTY = Empty.INSTANCE;

    /**
     * Empty is a shared singleton, so an identity check against INSTANCE matches it.
     */
    public static final class Empty extends CouponState {
        public static final Empty INSTANCE = new Empty();
    }
}
