/*
 * Function type whose invoke takes no arguments and returns an R.
 */
package unnamed;

public interface ResultSupplier<R> extends kotlin.Function<R> {

    R invoke();
}
