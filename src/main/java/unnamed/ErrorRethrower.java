package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * apply never returns normally. If wrapOrThrow returns, the exception it returns is thrown.
 */
public final class ErrorRethrower implements Function {
    public static final ErrorRethrower INSTANCE = new ErrorRethrower();
    @Override
    public Object apply(Object t) {
        Throwable e = (Throwable)t;
        throw ExceptionHelper.wrapOrThrow(e);
    }
}
