/*
 * Holds two counters per context: a plain unitCount and an AtomicInteger initializedCount that
 * threads can increment without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the units created and initialized in one context (InitializableUnit).
 */
public class UnitContext {
    public int unitCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
}
