/*
 * Read-only list over a private copy of the given items; add, set and remove throw, as
 * AbstractList does by default.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list that cannot change once made (crash report parts).
 */
public final class ImmutableList<E> extends AbstractList<E> {
    public final List<E> items;

    public ImmutableList(List<E> items) {
        // The items are copied first, so later changes to the source list don't show. A null
        // source throws.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
