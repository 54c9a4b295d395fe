/*
 * Navigation direction to the social project detail destination that carries a charity id. Each
 * getArguments call writes the id into a fresh Bundle under "charity_id". Equality and hashing
 * rely only on that id.
 */
package ua.com.wl.presentation.screens.history.transactions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import util.ArgsFormatter;

import io.uployal.juicebar.R;

public final class SocialProjectDetailAction implements NavDirections {
    public final int charityId;

    public SocialProjectDetailAction(int charityId) {
        this.charityId = charityId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SocialProjectDetailAction) && this.charityId == ((SocialProjectDetailAction) obj).charityId;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.socialProjectDetail;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("charity_id", this.charityId);
        return bundle;
    }

    /**
     * Returning the id as the hash gives equal directions equal hashes:
     * SocialProjectDetailAction(12) hashes to 12.
     */
    public int hashCode() {
        return this.charityId;
    }

    public String toString() {
        return ArgsFormatter.format(new StringBuilder("SocialProjectDetail(charityId="), this.charityId, ")");
    }
}
