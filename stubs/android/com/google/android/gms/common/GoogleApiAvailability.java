// Stand-in for Google Play services, which cannot run offline under Robolectric (no Play services
// app on the device): the app sees Play services as missing and falls back to the platform
// LocationManager; what it calls here keeps working on the same data.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Always {@link ConnectionResult#SERVICE_MISSING}: there is no Play services app here. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
