/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps; without Google Play
 * services the real one is never initialized): only the factories the app calls.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }

    /** The real factory takes a copy of the pixels, so later changes to the bitmap don't show. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // This works at any time in this stub, whereas the real factory throws until the Maps SDK
        // has been initialized.
        return new BitmapDescriptor(image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false), 0);
    }
}
