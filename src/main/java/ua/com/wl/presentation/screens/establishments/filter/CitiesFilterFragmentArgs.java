/*
 * Reads and holds the city id handed to the cities filter screen. fromBundle rebuilds the
 * arguments from a Bundle, and both it and the no-argument constructor use -1 when no city is
 * given.
 */
package ua.com.wl.presentation.screens.establishments.filter;

import android.os.Bundle;

import navigation.ArgsBundles;
import androidx.navigation.NavArgs;

import util.ArgsFormatter;

public final class CitiesFilterFragmentArgs implements NavArgs {
  public final int cityId;

  public CitiesFilterFragmentArgs() {
    // -1 is the value used for "no city chosen", the same one fromBundle falls back to.
    this(-1);
  }

  public CitiesFilterFragmentArgs(int cityId) {
    this.cityId = cityId;
  }

  public static CitiesFilterFragmentArgs fromBundle(Bundle bundle) {
    int cityId;
    // A Bundle without "city_id" gives -1 rather than the 0 that getInt would return for a missing
    // key.
    if (ArgsBundles.hasArgument(bundle, CitiesFilterFragmentArgs.class, "city_id")) {
      cityId = bundle.getInt("city_id");
    } else {
      cityId = -1;
    }
    return new CitiesFilterFragmentArgs(cityId);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CitiesFilterFragmentArgs that = (CitiesFilterFragmentArgs) object;
    return cityId == that.cityId;
  }

  @Override
  public int hashCode() {
    return cityId;
  }

  @Override
  public String toString() {
    return ArgsFormatter.appendIntAndSuffix(new StringBuilder("CitiesFilterFragmentArgs(cityId="), cityId, ")");
  }
}
