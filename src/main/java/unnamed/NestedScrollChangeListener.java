/*
 * Adapts a raw five-argument Kotlin function to NestedScrollView's scroll listener.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function5;

/** Passes a NestedScrollView's scroll changes to a function (view, x, y, old x, old y). */
public final class NestedScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final Function5 function;

    public NestedScrollChangeListener(Function5 function) {
        this.function = function;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The four ints are boxed into Integers, since Function5 is used without type arguments.
        function.invoke(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
