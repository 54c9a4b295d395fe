/*
 * Carries the single required int argument of the project detail screen, read from the bundle key
 * "charity_id". fromBundle builds an instance only when ArgsBundles.hasArgument reports the key.
 * equals, hashCode and toString use only charityId.
 */
package ua.com.wl.presentation.screens.social_project.social_project_detail;

import util.ArgsFormatter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

public final class SocialProjectDetailFragmentArgs implements NavArgs {
    public final int charityId;

    public SocialProjectDetailFragmentArgs(int charityId) {
        this.charityId = charityId;
    }

    public static final SocialProjectDetailFragmentArgs fromBundle(Bundle bundle) {
        if (ArgsBundles.hasArgument(bundle, SocialProjectDetailFragmentArgs.class, "charity_id")) {
            return new SocialProjectDetailFragmentArgs(bundle.getInt("charity_id"));
        }
        // No default exists, so a missing key ends in this exception instead of a made-up id.
        throw new IllegalArgumentException("Required argument \"charity_id\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialProjectDetailFragmentArgs)) {
            return false;
        }
        return this.charityId == ((SocialProjectDetailFragmentArgs) obj).charityId;
    }

    @Override
    public final int hashCode() {
        // The id doubles as the hash, so equal ids give equal hashes, for example 12 and 12.
        return this.charityId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndBuild(new StringBuilder("SocialProjectDetailFragmentArgs(charityId="), this.charityId, ")");
    }
}
