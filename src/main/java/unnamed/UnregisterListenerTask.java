/*
 * Looks up listenerKey in holder.g. If an entry is found, the task removes it and asks the of0
 * client to unregister through D, with the outcome going to the fa1 field a; otherwise it
 * completes a with FALSE. f and g read the same entry without removing it, returning null and
 * false when the key is absent.
 */
package unnamed;

/**
 * Removes a registered listener and completes the task source with the outcome.
 */
public final class UnregisterListenerTask extends t90<Boolean> {
    public final t80.a<?> listenerKey;

    public UnregisterListenerTask(t80.a<?> listenerKey, fa1<Boolean> completionSource) {
        super(4, completionSource);
        this.listenerKey = listenerKey;
    }

    @Override
    public final Feature[] f(p80.a<?> holder) {
        k90 itemHolder = holder.g.get(listenerKey);
        // An absent key gives null; otherwise the entry's a.b Feature array.
        return itemHolder == null ? null : itemHolder.a.b;
    }

    @Override
    public final boolean g(p80.a<?> holder) {
        k90 itemHolder = holder.g.get(listenerKey);
        // An absent key gives false; otherwise the entry's a.c flag.
        return itemHolder != null && itemHolder.a.c;
    }

    @Override
    public final void h(p80.a<?> holder) {
        // The entry is removed before the client call, so a second run finds nothing and completes
        // a with FALSE.
        k90 itemHolder = holder.g.remove(listenerKey);
        if (itemHolder != null) {
            ListenerRemovalMethod removalMethod = itemHolder.b;
            e80.f client = holder.b;
            fa1<Boolean> source = a;
            vu0 method = (vu0) removalMethod;
            if (method == null) {
                throw null;
            }
            of0 clientImpl = (of0) client;
            if (method.b == null) {
                throw null;
            }
            // A RuntimeException thrown directly by D goes to source.a instead of propagating out
            // of h.
            wu0 callback = new wu0(source);
            try {
                clientImpl.D(method.listenerHolder, callback);
            } catch (RuntimeException e) {
                source.a(e);
            }
            // itemHolder.a.a.b is cleared whether or not D threw.
            itemHolder.a.a.b = null;
            return;
        }
        // Reached only when no entry was stored under listenerKey.
        a.b(Boolean.FALSE);
    }

    @Override
    public final void c(x80 status, boolean b) {
        // Do nothing
    }
}
