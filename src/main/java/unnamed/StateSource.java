package unnamed;

public interface StateSource {
    /**
     * Implementations expose their state as a CoroutineContext.
     */
    CoroutineContext getState();
}
