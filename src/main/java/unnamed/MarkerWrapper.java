/*
 * Holds a non-null zzt delegate, checked at construction, and forwards equals and hashCode to it.
 * Any RemoteException becomes the unchecked RuntimeRemoteException, so these methods can be used
 * from collections.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/** Equality and hash code are answered by the remote delegate. */
public final class MarkerWrapper {
    public final zzt delegate;

    public MarkerWrapper(zzt delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        // Null and other types are unequal without a call on the delegate.
        if (!(other instanceof MarkerWrapper)) {
            return false;
        }
        try {
            return delegate.zzj(((MarkerWrapper) other).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            return delegate.zzj();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
