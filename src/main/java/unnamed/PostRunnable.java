/*
 * Adapts a ResultSupplier to Runnable; run invokes the supplier and discards its result.
 */
package unnamed;

public final class PostRunnable implements Runnable {
    public final ResultSupplier supplier;

    public PostRunnable(ResultSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final void run() {
        this.supplier.invoke();
    }
}
