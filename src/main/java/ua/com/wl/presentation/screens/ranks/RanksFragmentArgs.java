/*
 * Carries the single int rank argument for a navigation destination: fromBundle reads it from a
 * Bundle under the key current_rank, and value equality, hashing and text form all depend on that
 * one int.
 */
package ua.com.wl.presentation.screens.ranks;

import android.os.Bundle;

import navigation.ArgsBundles;

import util.ArgsFormatter;

public final   class RanksFragmentArgs implements androidx.navigation.NavArgs {
  public final  int currentRank;

  public RanksFragmentArgs( int currentRank) {
    this.currentRank = currentRank;
  }

  public static  RanksFragmentArgs fromBundle( Bundle bundle) {
    int __currentRank;
    // The argument has no default, so a bundle without current_rank fails fast here instead of
    // getInt quietly yielding 0.
    if (ArgsBundles.hasArgument(bundle, RanksFragmentArgs.class, "current_rank")) {
      __currentRank = bundle.getInt("current_rank");
    } else {
      throw new IllegalArgumentException("Required argument \"current_rank\" is missing and does not have an android:defaultValue");
    }
    return new RanksFragmentArgs(__currentRank);
  }

  @Override
   public  boolean equals( Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RanksFragmentArgs that = (RanksFragmentArgs) object;
    return currentRank == that.currentRank;
  }

  @Override
   public  int hashCode() {
    // Equal ranks give equal hashes, matching equals; rank 5 hashes to 5.
    return currentRank;
  }

  @Override
   public  String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("RanksFragmentArgs(currentRank="), currentRank, ")");
  }
}
