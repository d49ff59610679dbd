/*
 * One-argument function that converts its Number argument to an int, passes it to select on the
 * controller of the fragment's view model, and returns Unit. An argument that is not a Number
 * throws ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedIndexLambda extends Lambda implements Function1 {
    public final ServiceChooseFragment addressFragment;

    public SelectedIndexLambda(FragmentActivity activity, ServiceChooseFragment addressFragment, ServiceChooseModel model) {
        super(1);
        this.addressFragment = addressFragment;
    }

    @Override
    public Object invoke(Object obj) {
        int number = ((Number) obj).intValue();
        ServiceChooseFragment.getViewModel(this.addressFragment).controller.select(number);
        return Unit.INSTANCE;
    }
}
