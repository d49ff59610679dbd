/*
 * An Api.AnyClient that holds only its ClientSession. The builder-style constructor makes that
 * session itself, from the context and a ServiceHolder defined inline, so whatever asks the
 * session to connect reaches the failure listener.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * An API client over a ClientSession (LastLocationAction).
 */
public class ClientImpl implements Api.AnyClient {
    public final ClientSession session;

    public ClientImpl(ClientSession session) {
        this.session = session;
    }

    /**
     * A client as the location API's builder makes it (ClientFactory). There are no Play services
     * here to bind to: connecting tells the failure listener that the service is missing, and the
     * session hands out no service.
     */
    public ClientImpl(Context context, Looper looper, ClientSettings settings, StatusResultListener callbacks, FailureListener failureListener) {
        this(new ClientSession(context, new ServiceHolder() {
            @Override
            public void connect() {
                // Each connect call reports a new ApiException with a SERVICE_MISSING status
                // through the failure listener, instead of throwing.
                failureListener.setException(new ApiException(new Status(ConnectionResult.SERVICE_MISSING)));
            }
        }));
    }
}
