package unnamed;

public enum EmptySubscription implements FusionQueue<Object> {
    INSTANCE,
    NEVER;

    @Override
    public void dispose() {
    }

    @Override
    public boolean offer(Object ignored) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public int requestFusion(int requestedMode) {
        if ((requestedMode & 2) != 0) {
            return 2;
        }
        return 0;
    }
}
