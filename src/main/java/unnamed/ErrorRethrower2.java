package unnamed;

public final class ErrorRethrower2 implements x60.b {

    public static final ErrorRethrower2 INSTANCE = new ErrorRethrower2();

    @Override
    public Object apply(Object o) {
        // If this call returns, throw null raises a NullPointerException, so apply never returns
        // normally.
        x60.u((Throwable) o);
        throw null;
    }
}
