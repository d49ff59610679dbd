/*
 * Abstract base for API calls run against a connection, with hooks to record a failed Status,
 * report to a PendingResultTracker or fail with a runtime exception; fromRemoteException maps a
 * binder error to a Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class ApiExceptionBase {
    public ApiExceptionBase(int i) {
    }

    /**
     * Builds a status with code 8 and the exception's localized message, prefixed when the
     * transaction was too large; a null message is appended as the text null.
     */
    public static Status fromRemoteException(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder();
        if ((remoteException instanceof TransactionTooLargeException)) {
            sb.append("TransactionTooLargeException: ");
        }
        sb.append(remoteException.getLocalizedMessage());
        return new Status(8, sb.toString());
    }

    public abstract void setFailedResult(Status status);

    public abstract void doExecute(ConnectionManager.ApiConnection<?> connection) throws DeadObjectException;

    public abstract void notifyResult(PendingResultTracker tracker, boolean z);

    public abstract void fail(RuntimeException runtimeException);
}
