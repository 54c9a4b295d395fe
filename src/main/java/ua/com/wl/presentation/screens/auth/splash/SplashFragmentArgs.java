/*
 * Holds the splash screen's single optional navigation argument, skip_splash. The value is either
 * read from a Bundle by fromBundle or built directly, and equality is by value, so two instances
 * with the same flag compare equal and hash alike.
 */
package ua.com.wl.presentation.screens.auth.splash;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class SplashFragmentArgs implements NavArgs {
    public final boolean skipSplash;

    public static final SplashFragmentArgs fromBundle(Bundle bundle) {
        boolean skipSplash;
        // True when the bundle carries the "skip_splash" argument
        if (ArgsBundles.hasArgument(bundle, SplashFragmentArgs.class, "skip_splash")) {
            // A missing key falls back to false, the same value the no-argument constructor uses.
            skipSplash = bundle.getBoolean("skip_splash");
        } else {
            skipSplash = false;
        }
        return new SplashFragmentArgs(skipSplash);
    }

    public SplashFragmentArgs() {
        this(false);
    }

    public SplashFragmentArgs(boolean skipSplash) {
        this.skipSplash = skipSplash;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof SplashFragmentArgs)) {
                return false;
            } else {
                SplashFragmentArgs other = (SplashFragmentArgs)object;
                return this.skipSplash == other.skipSplash;
            }
        }
    }

    @Override
    public final int hashCode() {
        int skip = this.skipSplash ? 1 : 0;
        // Yields 1 for true and 0 for false, so hashCode stays consistent with equals.
        return skip != 0 ? 1 : skip;
    }

    @Override
    public final String toString() {
        return "SplashFragmentArgs(skipSplash=" + this.skipSplash + ")";
    }
}
