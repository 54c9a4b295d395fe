// Stand-in for the Google Maps SDK, which cannot draw offline under Robolectric (its renderer
// comes from the Play services app): the map keeps its camera, markers and listeners in memory and
// shows an empty view, so the screen around it runs.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null);
    }
}
