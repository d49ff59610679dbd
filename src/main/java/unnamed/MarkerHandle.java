/*
 * Wraps a MarkerDelegate for a map marker and forwards remove, icon changes and info-window
 * display to it. Each RemoteException is turned into the unchecked RuntimeRemoteException, and
 * equality and hashing are also taken from the delegate.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MarkerHandle {
    public final MarkerDelegate delegate;

    public MarkerHandle(MarkerDelegate impl) {
        // A null delegate is rejected here, so every other method can call it without a check.
        ParcelWriter2.requireNonNull(impl);
        this.delegate = impl;
    }

    public final void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setIcon(IconDescriptor icon) {
        try {
            // Only the descriptor's wrapper reaches the delegate. A null icon fails with
            // NullPointerException before any remote call.
            IObjectWrapper wrapper = icon.wrapper;
            this.delegate.setIcon(wrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }


    public final void showInfoWindow() {
        try {
            this.delegate.showInfoWindow();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof MarkerHandle)) {
            return false;
        } else {
            try {
                // The delegate decides sameness, so two handles holding different delegate objects
                // can still be equal. hashCode likewise asks the delegate, keeping the two
                // consistent.
                return this.delegate.isSameDelegate(((MarkerHandle)other).delegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public final int hashCode() {
        try {
            return this.delegate.getHashCode();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
