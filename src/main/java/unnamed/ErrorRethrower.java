package unnamed;

/**
 * apply never returns normally. If wrapOrThrow returns, throw null raises NullPointerException.
 */
public final class ErrorRethrower implements ExceptionHelper.Mapper {
    public static final ErrorRethrower INSTANCE = new ErrorRethrower();
    @Override
    public Object apply(Object t) {
        Throwable e = (Throwable)t;
        ExceptionHelper.wrapOrThrow(e);
        throw null;
    }
}
