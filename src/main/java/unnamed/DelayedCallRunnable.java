/*
 * When run, calls ConnectionManager.dispatch with the callback's val$a value and the tag given at
 * construction.
 */
package unnamed;

public class DelayedCallRunnable implements Runnable {
    public final ConnectionManager.Callback outer;
    public final String tag;

    public DelayedCallRunnable(ConnectionManager.Callback outer, String name) {
        this.outer = outer;
        this.tag = name;
    }

    public void run() {
        ConnectionManager.dispatch(this.outer.val$a, this.tag);
    }
}
