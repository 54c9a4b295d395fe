package ua.com.wl.presentation.screens.coupons;

import r7.e_2;
import r7.l_2;

public final class ArcShape extends e_2 {
    public final float radius;

    public ArcShape(float radius) {
        this.radius = radius;
    }

    @Override
    public final void a(float length, float center, float fraction, l_2 path) {
        float radius = this.radius;
        path.a(center - radius, -radius, center + radius, radius, 180.0f, -180.0f);
    }
}
