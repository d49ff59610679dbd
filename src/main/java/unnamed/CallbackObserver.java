package unnamed;

public final class CallbackObserver implements ValueObserver {
    public final CallbackFunction callback;

    public CallbackObserver(CallbackFunction callback) {
        this.callback = callback;
    }

    /**
     * Every change goes straight to the callback, with no filtering or cast here.
     */
    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }
}
