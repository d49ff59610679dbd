/*
 * Adapts a Kotlin function to a LiveData Observer, so each emitted value, null included, goes
 * straight to the function.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * An Observer that hands each value to a function (a Kotlin lambda or function reference).
 */
public final class FunctionObserver<T> implements Observer<T> {
    public final Function1<? super T, ?> function;

    public FunctionObserver(Function1<? super T, ?> function) {
        this.function = function;
    }

    @Override
    public void onChanged(T value) {
        // Whatever the function returns is dropped.
        function.invoke(value);
    }
}
