package unnamed;

/**
 * One stack-trace frame. Repeated getCaller calls walk outward through the callers.
 */
public interface TraceFrame {
    /**
     * Return the next (caller) frame of the current frame.
     */
    public TraceFrame getCaller();

    /**
     * Returns the position that corresponds to this frame in the stack trace.
     */
    public StackTraceElement getLocation();
}
