/*
 * A zero-argument Kotlin function object that hides the soft keyboard of the stored activity and
 * returns Unit. ContactPickerFragment uses it as its dismiss listener.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideKeyboardAction extends Lambda implements Function0
{
    public final FragmentActivity activity;

    @Override
    public Object invoke()
    {
        ViewUtilsKt.hideKeyboard(this.activity);
        return Unit.INSTANCE;
    }

    public HideKeyboardAction(FragmentActivity activity)
    {
        // The 0 passed to Lambda is the function's arity.
        super(0);
        this.activity = activity;
    }
}
