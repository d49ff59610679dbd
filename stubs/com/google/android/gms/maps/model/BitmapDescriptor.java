/*
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps; Google Play services cannot run
 * here): a marker image, a bitmap or a drawable resource of the app.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Stand-in only: the image to draw. */
    public Drawable getDrawable(Context context) {
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return context.getDrawable(resourceId);
    }
}
