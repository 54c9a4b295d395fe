package ua.com.wl.presentation.services;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * The callback gets the Bitmap itself. The drawable passed to onLoadCleared is never used.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;

    public BitmapTarget(Function1<? super Bitmap, Unit> onBitmapReady) {
        super();
        this.callback = (Function1<Bitmap, Unit>) onBitmapReady;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The transition is ignored.
        Bitmap bitmap = (Bitmap) resource;
        this.callback.invoke(bitmap);
    }
}
