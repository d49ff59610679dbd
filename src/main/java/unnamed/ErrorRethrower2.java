package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

public final class ErrorRethrower2 implements Function {

    public static final ErrorRethrower2 INSTANCE = new ErrorRethrower2();

    @Override
    public Object apply(Object o) {
        // If this call returns, throw null raises a NullPointerException, so apply never returns
        // normally.
        ExceptionHelper.wrapOrThrow((Throwable) o);
        throw null;
    }
}
