/*
 * Holds the context and ServiceHolder that a ClientImpl reaches through its session field; both
 * are final and only the constructor sets them.
 */
package unnamed;

import android.content.Context;

/**
 * The context and service holder of a ClientImpl.
 */
public class ClientSession {
    public final Context context;
    public final ServiceHolder serviceHolder;

    public ClientSession(Context context, ServiceHolder serviceHolder) {
        this.context = context;
        this.serviceHolder = serviceHolder;
    }
}
