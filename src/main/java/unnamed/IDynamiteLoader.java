/*
 * Binder interface for querying module versions and loading modules; each call takes the context
 * wrapped as an IObjectWrapper.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play services loader of dynamically loaded modules: their versions and the loaded module.
 */
public interface IDynamiteLoader extends IInterface {
    /**
     * Every method throws RemoteException when the binder transaction fails.
     */
    int getModuleVersionWithUpdate(IObjectWrapper context, String moduleId, boolean forceStaging) throws RemoteException;

    int getLoadedVersion() throws RemoteException;

    IObjectWrapper loadModuleLocal(IObjectWrapper context, String moduleId, int version) throws RemoteException;

    int getModuleVersion(IObjectWrapper context, String moduleId, boolean forceStaging) throws RemoteException;

    IObjectWrapper loadModule(IObjectWrapper context, String moduleId, int version) throws RemoteException;
}
