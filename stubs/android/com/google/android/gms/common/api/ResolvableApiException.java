// Stand-in for Google Play services, which cannot run offline under Robolectric (no Play services
// app on the device): the app sees Play services as missing and falls back to the platform
// LocationManager; what it calls here keeps working on the same data.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/** A failure the user can fix through the activity {@link #getResolution()} starts. */
public class ResolvableApiException extends ApiException {
    private final PendingIntent resolution;

    public ResolvableApiException(int statusCode, String message, PendingIntent resolution) {
        super(statusCode, message);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
