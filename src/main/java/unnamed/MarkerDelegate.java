/*
 * Declares the marker calls made over a binder. Each can throw RemoteException when the remote
 * side fails, so callers must catch it; equality is asked of the remote side.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The remote marker that a MarkerHandle drives (the maps library's IMarkerDelegate).
 */
public interface MarkerDelegate extends IInterface {
    void remove() throws RemoteException;

    void setIcon(IObjectWrapper icon) throws RemoteException;

    void showInfoWindow() throws RemoteException;

    boolean isSameDelegate(MarkerDelegate other) throws RemoteException;

    int getHashCode() throws RemoteException;
}
