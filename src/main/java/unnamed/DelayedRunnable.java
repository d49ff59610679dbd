/*
 * Runnable that invokes its ResultSupplier when run and drops the result; MainThreadExecutor posts
 * it with a delay.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
    public final ResultSupplier supplier;

    public DelayedRunnable(ResultSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final void run() {
        this.supplier.invoke();
    }
}
