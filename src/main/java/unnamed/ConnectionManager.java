/*
 * Holds a main-looper Handler, so work posted through it runs on the UI thread. It also holds a
 * ConcurrentHashMap of connections, one per client key, that other threads may read and change.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the API connections of the clients and posts their work on its handler.
 */
public class ConnectionManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<Object, ApiConnection<?>> clientConnections = new ConcurrentHashMap<>();
    /**
     * The last tag passed to dispatch; null until the first call.
     */
    public String lastTag;

    public static void dispatch(ConnectionManager manager, String tag) {
        manager.lastTag = tag;
    }

    /** A delayed call of the manager (DelayedCallRunnable). */
    public static class Callback {
        public final ConnectionManager val$a;

        public Callback(ConnectionManager manager) {
            this.val$a = manager;
        }
    }

    /** The connection of one API client. */
    public static class ApiConnection<O> {
        /**
         * Keeps only the latest failure; null until onConnectionFailed is first called.
         */
        public ConnectionResult lastFailure;

        public void onConnectionFailed(ConnectionResult result) {
            this.lastFailure = result;
        }
    }
}
