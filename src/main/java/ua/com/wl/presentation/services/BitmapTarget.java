package ua.com.wl.presentation.services;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import i4.d;

import kotlin.m_2;

import lb.l_2;

/**
 * The callback gets the Bitmap itself. The drawable passed to m is never used.
 */
public final class BitmapTarget extends h4.a_2 {
    public final l_2<Bitmap, m_2> callback;

    public BitmapTarget(l_2<? super Bitmap, m_2> onBitmapReady) {
        super(0);
        this.callback = (l_2<Bitmap, m_2>) onBitmapReady;
    }

    @Override
    public final void m(Drawable drawable) {
    }

    @Override
    public final void i(Object resource, d transition) {
        // The cast throws ClassCastException if the resource is not a Bitmap. The transition is
        // ignored.
        Bitmap bitmap = (Bitmap) resource;
        this.callback.invoke(bitmap);
    }
}
