/*
 * Wraps a Supplier so its get runs at most once; the result, even null, is cached for every later
 * call.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import java.util.function.Supplier;

public final class MemoizingSupplier<T> implements Supplier<T> {
  public volatile Supplier<T> delegate;
  public volatile boolean initialized;
  @NullableDecl public T value;

  public MemoizingSupplier(Supplier<T> delegate) {
    if (delegate == null) {
      throw new NullPointerException();
    }

    this.delegate = delegate;
  }

  @Override
  public final T get() {
    // Double-checked locking on "initialized".
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          T t = delegate.get();
          value = t;
          // value is written before the volatile flag, so a thread that sees the flag set also
          // sees value; delegate is then dropped, and toString shows the cached value.
          initialized = true;
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Supplier<T> sup = delegate;
    return "Suppliers.memoize("
        + (sup == null ? ("<supplier that returned " + value + ">") : sup)
        + ")";
  }
}
