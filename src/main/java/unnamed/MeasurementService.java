/*
 * Lists the remote calls its callers make to reset data, set and send conditional user properties,
 * and read user properties. Each may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;
import java.util.List;

/**
 * The remote measurement service, as its callers use it.
 */
public interface MeasurementService {
    void resetData(ResetDataRequest request) throws RemoteException;

    void setConditionalUserProperty(ConditionalUserProperty property, RequestOptions options) throws RemoteException;

    void sendConditionalUserProperty(ConditionalUserProperty property) throws RemoteException;

    List<?> getUserProperties(String origin, String propertyName, boolean includeInternal, AppInfo appInfo) throws RemoteException;

    /**
     * The app-scoped lookup takes an app id where getUserProperties takes an AppInfo.
     */
    List<?> getUserPropertiesForApp(String appId, String origin, String propertyName, boolean includeInternal) throws RemoteException;
}
