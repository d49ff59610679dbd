/*
 * Abstract base that keeps a listener's ListenerHolder.ListenerKey; UnregisterListenerTask passes
 * it to the client when removing that listener.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;

public abstract class ListenerRemovalMethod<A extends Api.AnyClient, L> {

    public final ListenerHolder.ListenerKey<L> listenerHolder;

    public ListenerRemovalMethod(ListenerHolder.ListenerKey<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

}
