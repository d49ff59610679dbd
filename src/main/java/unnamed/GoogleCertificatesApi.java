/*
 * Binder interface with a single certificate check that returns a boolean.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * The Play services certificate check, as GoogleCertificatesApiProxy calls it.
 */
public interface GoogleCertificatesApi extends IInterface {
    /**
     * Throws RemoteException when the binder call to the other process fails.
     */
    boolean verifyCertificate(CertificatesQuery query, ObjectWrapper wrapper) throws RemoteException;
}
