/*
 * A Closeable interface whose methods take or return n40, k40 and q60 values, iterables of them,
 * and long values.
 */
package unnamed;

import java.io.Closeable;

public interface l60 extends Closeable {
    q60 F(n40 context, k40 event);

    Iterable<n40> G();

    long O(n40 context);

    boolean T(n40 context);

    void V(Iterable<q60> events);

    int g();

    void i(Iterable<q60> events);

    Iterable<q60> r(n40 context);

    void y(n40 context, long time);
}
