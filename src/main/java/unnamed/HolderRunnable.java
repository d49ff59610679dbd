/*
 * A Runnable bound at construction to the RunnableHolder it belongs to, which it keeps in a public
 * final field.
 */
package unnamed;

/**
 * The runnable a RunnableHolder hands out; it belongs to that holder.
 */
public final class HolderRunnable implements Runnable {
    public final RunnableHolder holder;

    public HolderRunnable(RunnableHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
    }
}
