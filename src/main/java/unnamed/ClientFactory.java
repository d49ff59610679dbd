/*
 * Builds a ClientImpl from the context, looper, settings and both callbacks; the options object is
 * cast to DefaultOptions but not passed on.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends Api.ClientBuilder<ClientImpl, Object> {
    @Override
    public final ClientImpl createClient(Context context, Looper looper, ClientSettings clientConfig, Object obj, StatusResultListener connectionCallbacks, FailureListener connectionFailedListener) {
        DefaultOptions defaultOptions = (DefaultOptions) obj;
        return new ClientImpl(context, looper, clientConfig, connectionCallbacks, connectionFailedListener);
    }
}
