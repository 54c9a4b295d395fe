/*
 * Carries the single required int navigation argument, stored under the bundle key "charity_id",
 * for the participation screen. fromBundle reads the value back only after ArgsBundles.hasArgument
 * reports that key for this class. Equality, hashing and the text form all depend on charityId
 * alone.
 */
package ua.com.wl.presentation.screens.social_project.bottom_sheet;

import android.os.Bundle;

import util.ArgsFormatter;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class ToParticipateInSocialProjectFragmentArgs implements NavArgs {
    public final int charityId;

    public ToParticipateInSocialProjectFragmentArgs(int charityId) {
        this.charityId = charityId;
    }

    public static final ToParticipateInSocialProjectFragmentArgs fromBundle(Bundle bundle) {
        if (ArgsBundles.hasArgument(bundle, ToParticipateInSocialProjectFragmentArgs.class, "charity_id")) {
            return new ToParticipateInSocialProjectFragmentArgs(bundle.getInt("charity_id"));
        }
        // There is no fallback value, so a bundle without "charity_id" stops the screen from
        // building its arguments at all.
        throw new IllegalArgumentException("Required argument \"charity_id\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToParticipateInSocialProjectFragmentArgs)) {
            return false;
        }
        return this.charityId == ((ToParticipateInSocialProjectFragmentArgs) obj).charityId;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, so two instances holding charityId 7 both hash to 7 and
        // compare equal.
        return this.charityId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndBuild(new StringBuilder("ToParticipateInSocialProjectFragmentArgs(charityId="), this.charityId, ")");
    }
}
