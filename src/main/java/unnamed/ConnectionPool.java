package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.platform.Platform;

/**
 * Keeps idle connections open for reuse and evicts the expired ones.
 */
public final class ConnectionPool {
    /**
     * Runs the background cleanup of expired connections.
     */
    public static final Executor executor = new ThreadPoolExecutor(0 /* corePoolSize */,
            Integer.MAX_VALUE /* maximumPoolSize */, 60L /* keepAliveTime */, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), Util.threadFactory("OkHttp ConnectionPool", true));

    /** The maximum number of idle connections kept in the pool. */
    public final int maxIdleConnections;
    /**
     * A connection idle this long is evicted. With the default 5 minutes this is 300,000,000,000
     * ns.
     */
    public final long keepAliveDurationNs;
    /**
     * Each pass either evicts one connection and repeats at once, waits until the next eviction is
     * due, or stops when the pool is empty.
     */
    public final Runnable cleanupRunnable = new Runnable() {
        @Override public void run() {
            while (true) {
                long now = System.nanoTime();
                long waitNanos;
                cleanup: {
                    int inUseConnectionCount = 0;
                    int idleConnectionCount = 0;
                    RealConnection longestIdleConnection = null;
                    // Long.MIN_VALUE makes the first idle connection always become the
                    // longest-idle one.
                    long longestIdleDurationNs = Long.MIN_VALUE;

                    // Find either a connection to evict, or the time that the next eviction is due.
                    synchronized (ConnectionPool.this) {
                        for (Iterator<RealConnection> i = connections.iterator(); i.hasNext(); ) {
                            RealConnection connection = i.next();

                            // If the connection is in use, keep searching.
                            if (pruneAndCount(connection, now) > 0) {
                                inUseConnectionCount++;
                                continue;
                            }

                            idleConnectionCount++;

                            long idleDurationNs = now - connection.idleAtNanos;
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleDurationNs = idleDurationNs;
                                longestIdleConnection = connection;
                            }
                        }

                        // Also evicts when more than maxIdleConnections are idle, even if none has
                        // reached the keep-alive yet.
                        if (longestIdleDurationNs >= keepAliveDurationNs
                                || idleConnectionCount > maxIdleConnections) {
                            // We've found a connection to evict. Remove it from the list, then close it below (outside
                            // of the synchronized block).
                            connections.remove(longestIdleConnection);
                        } else if (idleConnectionCount > 0) {
                            // A connection will be ready to evict soon.
                            waitNanos = keepAliveDurationNs - longestIdleDurationNs;
                            break cleanup;
                        } else if (inUseConnectionCount > 0) {
                            // All connections are in use. It'll be at least the keep alive duration 'til we run again.
                            waitNanos = keepAliveDurationNs;
                            break cleanup;
                        } else {
                            // No connections, idle or in use.
                            cleanupRunning = false;
                            waitNanos = -1L;
                            break cleanup;
                        }
                    }

                    // Never null here: the eviction branch is reachable only when at least one
                    // idle connection was found. Closing happens outside the lock.
                    Util.closeQuietly(longestIdleConnection.socket());

                    // Cleanup again immediately.
                    waitNanos = 0L;
                }
                if (waitNanos == -1) return;
                if (waitNanos > 0) {
                    // Splits the wait for Object.wait(millis, nanos). For example, 2,500,000 ns
                    // becomes 2 ms plus 500,000 ns, keeping nanos below 1,000,000 as wait
                    // requires.
                    long waitMillis = waitNanos / 1000000L;
                    waitNanos -= (waitMillis * 1000000L);
                    synchronized (ConnectionPool.this) {
                        try {
                            // wait returns early on a notify of this pool or an interrupt. Either
                            // way the loop recomputes from scratch.
                            ConnectionPool.this.wait(waitMillis, (int) waitNanos);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }
        }
    };
    public final Deque<RealConnection> connections = new ArrayDeque<>();
    public final RouteDatabase routeDatabase = new RouteDatabase();
    public boolean cleanupRunning;

    /**
     * Defaults: at most 5 idle connections, each kept up to 5 minutes.
     */
    public ConnectionPool() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        this.maxIdleConnections = 5;
        this.keepAliveDurationNs = timeUnit.toNanos(5L);
    }

    /**
     * Prunes any leaked allocations and then returns the number of remaining live allocations on
     * {@code connection}. Allocations are leaked if the connection is tracking them but the
     * application code has abandoned them. Leak detection is imprecise and relies on garbage
     * collection.
     */
    public final int pruneAndCount(RealConnection connection, long now) {
        List<Reference<StreamAllocation>> allocations = connection.allocations;
        // i advances only past live references, because remove(i) shifts the next entry into slot
        // i.
        for (int i = 0; i < allocations.size(); ) {
            Reference<StreamAllocation> reference = allocations.get(i);

            // A cleared referent means the allocation was dropped without being released. It is
            // logged, removed, and the connection takes no new exchanges.
            if (reference.get() != null) {
                i++;
                continue;
            }

            StreamAllocation.StreamAllocationReference allocation = (StreamAllocation.StreamAllocationReference) reference;
            String message = LayoutUtils.newStringBuilder("A connection to ")
                    .append(connection.route().address().url())
                    .append(" was leaked. Did you forget to close a response body?")
                    .toString();
            Platform.get().logCloseableLeak(message, allocation.callStackTrace);

            allocations.remove(i);
            connection.noNewStreams = true;

            // If this was the last allocation, the connection is eligible for immediate eviction.
            if (allocations.isEmpty()) {
                // Backdating by the keep-alive makes now minus idleAtNanos equal
                // keepAliveDurationNs, which meets the >= eviction test.
                connection.idleAtNanos = now - keepAliveDurationNs;
                return 0;
            }
        }

        return allocations.size();
    }
}
