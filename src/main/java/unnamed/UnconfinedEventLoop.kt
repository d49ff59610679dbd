package unnamed

abstract class UnconfinedEventLoop : CoroutineContext2() {
    // Use counter: every normal use adds 1, every unconfined use adds 1 shl 32.
    private var useCount = 0L

    // Set once a normal use was counted; the loop is shut down when the counter drops to zero afterwards
    private var completed = false

    /**
     * Counts one more use: 1 shl 32 for an unconfined use, 1 for a normal one.
     */
    fun incrementUseCount(unconfined: Boolean = false) {
        // The low 32 bits count normal uses and the high bits unconfined ones, e.g. two normal and
        // one unconfined give 2 + (1 shl 32).
        useCount += unconfinedDelta(unconfined)
        if (!unconfined) completed = true
    }

    /**
     * Counts one use less and shuts the loop down once nothing uses it any more.
     */
    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= unconfinedDelta(unconfined)
        if (useCount > 0) return
        if (DebugConfig.assertionsEnabled && useCount != 0L) throw AssertionError()
        // A loop that only ever had unconfined uses is never shut down here.
        if (completed) {
            // Shutdown needs this to be a TaskQueueEventLoop, or the cast throws.
            val loop = this as TaskQueueEventLoop
            CurrentEventLoop.threadLocal.set(null)
            loop._isCompleted = 1
            if (DebugConfig.assertionsEnabled && !loop.isInValidState()) throw AssertionError()
            // Close the task queue so that no more tasks can be added
            while (true) {
                val queue = loop._queue
                if (queue == null) {
                    // A failed compareAndSet means _queue changed after it was read, so the loop
                    // rereads it.
                    if (!TaskQueueEventLoop.queueUpdater.compareAndSet(loop, null, LoopMarkers.closedEmpty)) continue
                } else if (queue is TaskQueueCore<*>) {
                    queue.close()
                } else if (queue !== LoopMarkers.closedEmpty) {
                    // A single queued Runnable is wrapped in a closable core of capacity 8 before
                    // closing.
                    val core = TaskQueueCore<Runnable>(8, true)
                    core.addLast(queue as Runnable)
                    if (!TaskQueueEventLoop.queueUpdater.compareAndSet(loop, queue, core)) continue
                }
                break
            }
            // Process the pending events
            while (loop.processNextEvent() <= 0L) {
            }
            // Reschedule the remaining delayed tasks
            val now = System.nanoTime()
            while (true) {
                // The delayed queue is absent, so there is nothing to reschedule.
                val delayed = loop._delayed as TaskQueueEventLoop.DelayedQueue? ?: return
                val task = synchronized(delayed) {
                    if (delayed._size > 0) delayed.removeAt(0) else null
                } as TaskQueueEventLoop.DelayedTask? ?: break
                // Every task is rescheduled against the same `now`, read once.
                loop.reschedule(now, task)
            }
        }
    }

    /**
     * Returns 1 shl 32 for an unconfined use and 1 for a normal one.
     */
    fun unconfinedDelta(unconfined: Boolean) =
	    if (unconfined) 1L shl 32 else 1L

    /**
     * Returns `true` while at least one unconfined use is counted.
     */
    fun isUnconfinedQueueEmpty(): Boolean {
        return useCount >= unconfinedDelta(unconfined = true)
    }

    // ## Unconfined tasks processing

    private var unconfinedQueue: ObjectDeque<Task<*>>? = null

    /**
     * Enqueues this task for unconfined execution.
     */
    fun dispatchUnconfined(task: Task<*>) {
        var queue = unconfinedQueue
        if (queue == null) {
            queue = ObjectDeque()
            unconfinedQueue = queue
        }
        // Add `task` to the end of the ring buffer and double its capacity once it is full
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        queue.tail = (tail + 1) and elements.size - 1
        // tail == head right after an insert means full, so the array is never left full.
        if (queue.tail == queue.head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // For example, with size 4 and head 2, slots 2 and 3 move to 0 and 1, then slots 0 and
            // 1 move to 2 and 3, giving head 0 and tail 4.
            elements.copyInto(newElements, startIndex = queue.head)
            queue.elements.copyInto(newElements, destinationOffset = queue.elements.size - queue.head, endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    /**
     * Process next unconfined task. Returns `false` if there no more unconfined tasks.
     */
    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val head = queue.head
        // head == tail means the queue is empty.
        val task = if (head == queue.tail) null else {
            val elements = queue.elements
            val element = elements[head]
            // Clears the slot so the deque no longer holds the task.
            elements[head] = null
            queue.head = (head + 1) and elements.size - 1
            element as Task<*>
        }
        if (task == null) return false
        task.run()
        return true
    }
}
