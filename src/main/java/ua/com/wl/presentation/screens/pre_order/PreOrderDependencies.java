/*
 * Holds three raw javax.inject providers fixed at construction. Because they are untyped, whatever
 * reads them must cast the result of get to the expected type.
 */
package ua.com.wl.presentation.screens.pre_order;

import javax.inject.Provider;

public final class PreOrderDependencies {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public PreOrderDependencies(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
