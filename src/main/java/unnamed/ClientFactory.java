package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends e80.a {
    /**
     * The options object must be a DefaultOptions or the cast throws, but it is never passed to
     * the client.
     */
    @Override
    public final e80.f a(Context context, Looper looper, ClientConfig clientConfig, Object obj, StatusResultListener connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        DefaultOptions defaultOptions = (DefaultOptions) obj;
        return new ClientImpl(context, looper, clientConfig, connectionCallbacks, connectionFailedListener);
    }
}
