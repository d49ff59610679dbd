/*
 * Stand-in for Google Play services' LocationServices (play-services-location; there are no Play
 * services here): only the entry point the app calls, giving the device-backed fused client.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
