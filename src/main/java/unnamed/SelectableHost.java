/*
 * Getters and setters for an element's index and its ThreadSafeHeap.
 */
package unnamed;

import kotlinx.coroutines.internal.ThreadSafeHeap;

public interface SelectableHost {
    void setIndex(int index);

    int getIndex();

    void setHeap(ThreadSafeHeap<?> threadSafeHeap);

    ThreadSafeHeap<?> getHeap();
}
