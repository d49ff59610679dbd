/*
 * A session's start is the wall-clock time in milliseconds when the object is constructed.
 */
package unnamed;

/**
 * A measurement session, started when created.
 */
public class Session {
    public final long startTime = System.currentTimeMillis();
}
