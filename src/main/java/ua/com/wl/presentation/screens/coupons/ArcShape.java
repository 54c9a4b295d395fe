/*
 * Draws an edge of a material shape as a half circle of a fixed radius.
 */
package ua.com.wl.presentation.screens.coupons;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcShape extends EdgeTreatment {
    public final float radius;

    public ArcShape(float radius) {
        this.radius = radius;
    }

    @Override
    public final void getEdgePath(float length, float center, float fraction, ShapePath path) {
        float radius = this.radius;
        // The arc's box is centred on the edge midpoint, so radius 8 and center 50 give x 42 to 58
        // and y -8 to 8.
        path.addArc(center - radius, -radius, center + radius, radius, 180.0f, -180.0f);
    }
}
