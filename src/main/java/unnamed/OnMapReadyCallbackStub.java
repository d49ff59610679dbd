/*
 * Receives the binder callback for a ready map. Transaction code 1 carries a map delegate binder,
 * which is wrapped in a MapController and handed to the listener.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnMapReadyCallbackStub extends BinderStub implements MapReadyCallback {

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel source, Parcel reply, int flags) {
        // Subclasses must also be a MapReadyListenerHolder, because this branch casts this to that
        // type to reach mListener.
        if (code == 1) {
            final IBinder binder = source.readStrongBinder();
            final GoogleMapDelegate delegate;
            if (binder == null) {
                delegate = null;
            } else {
                // An in-process object is used directly, and a remote binder gets a
                // GoogleMapDelegateProxy. A null binder leads to a MapController built with a null
                // delegate.
                final IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                delegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local : new GoogleMapDelegateProxy(binder);
            }

            ((MapReadyListenerHolder) this).mListener.onReady(new MapController(delegate));

            reply.writeNoException();

            return true;
        }
        // Returning false tells the binder layer that this code was not handled.
        return false;
    }
}
