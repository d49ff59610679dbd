/*
 * Binder interface for two callbacks, each carrying a request, a Bundle and a StatusCallback; only
 * onStatusCompleted declares RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceCallbacks extends IInterface {

    void onEventReported(final EventRequest eventRequest, final Bundle args, final StatusCallback statusCallback);

    void onStatusCompleted(final StatusRequest statusRequest, final Bundle extras, final StatusCallback statusCallback) throws RemoteException;
}
