package unnamed;

public final class DefaultsHolder {
    /**
     * Chosen once, at class initialisation, by ob2.a.
     */
    public static final pb2 MAIN = ob2.a ? qe2.k : hb2.f;
    public static final pb2 DEFAULT;

    static {
        // reads od2.e so that od2 is initialised first
        od2 instance = od2.e;
        // A null qe2.k aborts class initialisation with a NullPointerException.
        if (qe2.k == null) {
            throw null;
        }
        DEFAULT = qe2.j;
    }

    public static final ed2 getDefaultExecutor() {
        return ee2.b;
    }
}
