package unnamed;

public interface ResultSupplier<R> extends BaseFunction<R> {

    /**
     * Takes no arguments and returns a value of type R.
     */
    R invoke();
}
