/*
 * Detaches a listener node from the job it belongs to, retrying until it succeeds or finds nothing
 * left to do. When the job state holds a node list, the node is unlinked lock-free: it first marks
 * its own next link with a RemovedRef, then swings the predecessor's next past itself, helping to
 * unlink other removed neighbours it meets, and finally repairs the successor's prev link. When
 * the job state is this node alone, a compare-and-set replaces it with EMPTY_STATE.
 */
package unnamed

abstract class ListenerNode<J : Job>(@JvmField val job: J) : JobNodeBase(), JobState, ListNodeOwner {
    override fun removeFromList() {
        val jobSupport = job as StatefulJob
        while (true) {
            // The state is re-read on every pass, because another thread may have changed it since
            // the last attempt.
            val state = jobSupport.state()
            if (state !is ListenerNode<*>) {
                // the job keeps a list of nodes: unlink this node from it
                if (state is ListNodeOwner && state.list != null) {
                    // mark this node as removed by replacing its next link with a removed reference
                    var nextState: Any?
                    var next: LinkedNode
                    var removed: RemovedRef
                    // The compare-and-set fails if next changed meanwhile; the loop then re-reads
                    // the link and tries again.
                    do {
                        nextState = nextLink()
                        // Returns when the link is already a RemovedRef or points back at this
                        // node, since there is nothing left to unlink.
                        if (nextState is RemovedRef || nextState === this) {
                            return
                        }
                        next = nextState as LinkedNode
                        // Each successor keeps a single cached RemovedRef, created on first use
                        // and published with lazySet.
                        removed = next._removedRef as RemovedRef? ?: RemovedRef(next).also {
                            LinkedNode.removedRefUpdater.lazySet(next, it)
                        }
                    } while (!LinkedNode.nextUpdater.compareAndSet(this, nextState, removed))

                    // link the previous live node past this node
                    var prev = markPrev()
                    // After the mark, _next holds the RemovedRef, and its ref is the node that was
                    // after this one.
                    var nextNode = (_next as RemovedRef).ref
                    while (true) {
                        var prevPrev: LinkedNode? = null
                        inner@ while (true) {
                            val nextNodeNext = nextNode.nextLink()
                            // A successor that is itself removed is skipped, and its prev is
                            // marked on the way.
                            if (nextNodeNext is RemovedRef) {
                                nextNode.markPrev()
                                nextNode = nextNodeNext.ref
                                continue@inner
                            }
                            val prevNext = prev.nextLink()
                            // A removed predecessor is unlinked through prevPrev when that is
                            // known; otherwise the walk steps back along its prev link.
                            if (prevNext is RemovedRef) {
                                if (prevPrev != null) {
                                    prev.markPrev()
                                    LinkedNode.nextUpdater.compareAndSet(prevPrev, prev, prevNext.ref)
                                    prev = prevPrev
                                    break@inner
                                }
                                prev = unwrap(prev._prev)
                                continue@inner
                            }
                            // The walk moves forward until it reaches this node; reaching nextNode
                            // means the unlink has already been done.
                            if (prevNext !== this) {
                                val prevNextNode = prevNext as LinkedNode
                                if (prevNextNode !== nextNode) {
                                    prevPrev = prev
                                    prev = prevNextNode
                                    continue@inner
                                }
                            } else if (!LinkedNode.nextUpdater.compareAndSet(prev, this, nextNode)) {
                                continue@inner
                            }
                            next.correctPrev(unwrap(_prev), null)
                            return
                        }
                    }
                }
                return
            }
            // the job state is a single node: reset it if it is still this node
            if (state !== this || StatefulJob.stateUpdater.compareAndSet(jobSupport, state, EMPTY_STATE)) {
                return
            }
        }
    }

    /**
     * A single node owns no list of its own and always reports itself active.
     */
    override val list: ListHead? get() = null
    override val isActive: Boolean get() = true
}
