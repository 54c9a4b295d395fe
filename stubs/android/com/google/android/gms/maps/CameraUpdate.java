// Stand-in for the Google Maps SDK, which cannot draw offline under Robolectric (its renderer
// comes from the Play services app): the map keeps its camera, markers and listeners in memory and
// shows an empty view, so the screen around it runs.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Turns one camera position into the next. */
public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition from);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
