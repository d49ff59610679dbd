/*
 * Stores the host given at construction so subclasses can reach it.
 */
package unnamed;

/**
 * Base of the adapters attached to a host; it keeps the host.
 */
public class BaseAdapter {
    public final AdapterHost adapterHost;

    public BaseAdapter(AdapterHost adapterHost) {
        this.adapterHost = adapterHost;
    }
}
