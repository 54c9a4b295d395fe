/*
 * Groups four untyped slots for readers to cast: the four-argument constructor fills them with an
 * instance factory and three providers, the empty one with solver-variable pools and an array.
 */
package ua.com.wl.presentation.screens.city_selector;

import androidx.core.util.Pools.SimplePool;
import androidx.constraintlayout.core.SolverVariable;

// Holds either injected providers or solver pools and variables, depending on the constructor used.
public final class CitySelectorDependencies {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * The only mutable slot, so it can be replaced after construction.
     */
    public Object extra;

    public CitySelectorDependencies(dagger.internal.InstanceFactory delegate, javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        primary = delegate;
        secondary = firstProvider;
        tertiary = secondProvider;
        extra = thirdProvider;
    }

    public CitySelectorDependencies() {
        // Each pool gets a capacity of 256; the array starts with 32 null slots.
        primary = new SimplePool<SolverVariable>(256);
        secondary = new SimplePool<SolverVariable>(256);
        tertiary = new SimplePool<SolverVariable>(256);
        extra = new SolverVariable[32];
    }
}
