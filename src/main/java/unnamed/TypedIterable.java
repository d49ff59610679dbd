/*
 * Generic interface for a source that returns an iterator over elements of type T.
 */
package unnamed;

import java.util.Iterator;

public interface TypedIterable<T> {
    Iterator<T> iterator();
}
