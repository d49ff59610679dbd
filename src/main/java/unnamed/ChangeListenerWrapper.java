package unnamed;

public final class ChangeListenerWrapper implements DataObserver {
    public final UnaryFunction function;

    public ChangeListenerWrapper(UnaryFunction function1) {
        this.function = function1;
    }

    @Override
    public final void onChanged(Object t) {
        // The function's result is discarded after a non-null check labelled "invoke(...)".
        NullChecks.checkNotNullValue(this.function.apply(t), "invoke(...)");
    }
}
