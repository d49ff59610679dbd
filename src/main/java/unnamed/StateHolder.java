package unnamed;

public final class StateHolder {

    public final ListNodeOwner state;

    public StateHolder(ListNodeOwner state) {
        // The constructor throws if state is null.
        if (state == null) {
            Intrinsics.throwParameterIsNullException("state");
            throw null;
        }
        this.state = state;
    }
}
