/*
 * Pairs a RunnableHost with one HolderRunnable created for this holder at construction.
 */
package unnamed;

public final class RunnableHolder {
    public final RunnableHost host;
    public final Runnable runnable;

    public RunnableHolder(RunnableHost host) {
        this.host = host;
        this.runnable = new HolderRunnable(this);
    }
}
