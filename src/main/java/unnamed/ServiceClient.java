/*
 * One call that hands a launch record to a bound service; a failure on the remote side surfaces as
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/**
 * The bound service an app launch is sent to (AppLaunchRunnable).
 */
public interface ServiceClient {
    void sendLaunch(LaunchRecord record) throws RemoteException;
}
