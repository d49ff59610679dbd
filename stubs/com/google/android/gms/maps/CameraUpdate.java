/*
 * Stand-in for Google Maps' CameraUpdate (play-services-maps; Google Play services cannot run
 * here): a camera move that the stand-in GoogleMap works out from its own camera, padding and size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(GoogleMap map) {
        return move.apply(map);
    }
}
