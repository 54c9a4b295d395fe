package ua.com.wl.presentation.screens.city_selector;

import androidx.compose.runtime.x_2;
import androidx.constraintlayout.core.SolverVariable;

// Holds either injected providers or solver pools and variables, depending on the constructor used.
public final class CitySelectorDependencies {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public Object extra;

    /**
     * Stores the delegate and the three providers in order. extra is the only non-final field and
     * here holds thirdProvider.
     */
    public CitySelectorDependencies(dagger.internal.d delegate, fb.a_2 firstProvider, fb.a_2 secondProvider, fb.a_2 thirdProvider) {
        primary = delegate;
        secondary = firstProvider;
        tertiary = secondProvider;
        extra = thirdProvider;
    }

    public CitySelectorDependencies() {
        primary = new x_2(0);
        secondary = new x_2(0);
        tertiary = new x_2(0);
        // The array starts with 32 slots, and every element is null until assigned.
        extra = new SolverVariable[32];
    }
}
