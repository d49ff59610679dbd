package unnamed;

import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

public final class ErrorRethrower2 implements Function {

    public static final ErrorRethrower2 INSTANCE = new ErrorRethrower2();

    @Override
    public Object apply(Object o) {
        // The exception returned by this call is thrown, so apply never returns
        // normally.
        throw ExceptionHelper.wrapOrThrow((Throwable) o);
    }
}
