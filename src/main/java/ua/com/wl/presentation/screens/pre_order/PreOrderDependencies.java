package ua.com.wl.presentation.screens.pre_order;

import fb.a_2;

/**
 * Holds three untyped providers. Their positions carry the meaning, so callers must keep the
 * order.
 */
public final class PreOrderDependencies {

    public final a_2 firstProvider;
    public final a_2 secondProvider;
    public final a_2 thirdProvider;

    public PreOrderDependencies(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
