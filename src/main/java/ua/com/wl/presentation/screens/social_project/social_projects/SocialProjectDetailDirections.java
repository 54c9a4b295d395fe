/*
 * Describes one navigation step to the destination R.id.socialProjectDetail, carrying a charity
 * id. getArguments writes it under "charity_id", the same key
 * SocialProjectDetailFragmentArgs.fromBundle reads, so the two must keep that key in step.
 */
package ua.com.wl.presentation.screens.social_project.social_projects;

import util.ArgsFormatter;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.uployal.juicebar.R;

public final class SocialProjectDetailDirections implements NavDirections {
    public final int charityId;

    public SocialProjectDetailDirections(int charityId) {
        this.charityId = charityId;
    }

    @Override
    public final Bundle getArguments() {
        // Each call returns a new Bundle built from the stored id.
        Bundle bundle = new Bundle();
        bundle.putInt("charity_id", this.charityId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The navigation component uses this id to pick the destination.
        return R.id.socialProjectDetail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialProjectDetailDirections)) {
            return false;
        }
        return this.charityId == ((SocialProjectDetailDirections) obj).charityId;
    }

    @Override
    public final int hashCode() {
        return this.charityId;
    }

    @Override
    public final String toString() {
        return ArgsFormatter.appendAndBuild(new StringBuilder("SocialProjectDetail(charityId="), this.charityId, ")");
    }
}
