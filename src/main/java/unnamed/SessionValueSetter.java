/*
 * Stores value in the owner's ValueHolder. With no key it calls setValue(value, null). With a key
 * it calls prepare and then assigns currentValue while holding the holder's monitor.
 */
package unnamed;

public final class SessionValueSetter implements Runnable {
    public final ServiceController parent;
    public final String key;
    public final String value;
    public final String extra;
    public final long timestamp;

    public SessionValueSetter(ServiceController parent, String key, String value, String extra, long timestamp) {
        this.parent = parent;
        this.key = key;
        this.value = value;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    public final void run() {
        if (this.key == null) {
            this.parent.host.owner.getValueHolder().setValue(this.value, null);
        } else {
            ValueHolder holder = this.parent.host.owner.getValueHolder();
            String value = this.value;
            holder.prepare();
            // Locking on the holder keeps this assignment atomic with respect to other code that
            // synchronises on the same holder.
            synchronized (holder) {
                if (holder.currentValue != null) {
                    holder.currentValue.equals(value);
                }
                holder.currentValue = value;
            }
        }
    }
}
