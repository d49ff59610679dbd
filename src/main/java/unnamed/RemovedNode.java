/*
 * Holds one removed lock-free list node in a final field set at construction.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Marker that wraps a removed list node (the coroutines library keeps its own such marker
 * package-private).
 */
public final class RemovedNode {
    public final LockFreeLinkedListNode node;

    public RemovedNode(LockFreeLinkedListNode node) {
        this.node = node;
    }
}
