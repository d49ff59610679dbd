/*
 * Adapts a Kotlin Function1 to a LiveData Observer so a lambda can observe; the function's return
 * value is discarded.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands every value to a function (the bonuses sheet's observeBonuses). */
public final class BonusesObserver<T> implements Observer<T> {
    public final Function1<? super T, ?> function;

    public BonusesObserver(Function1<? super T, ?> function) {
        this.function = function;
    }

    @Override
    public void onChanged(T value) {
        function.invoke(value);
    }
}
