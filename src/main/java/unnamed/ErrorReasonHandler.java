/*
 * One-argument Kotlin function that takes a reason string and sends it through the order
 * interactor for the current order of the fragment's view model, with
 * ReasonResultCallback.INSTANCE receiving the outcome; it returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorReasonHandler extends Lambda implements Function1 {
    public final ReasonDialogCallback owner;

    @Override
    public Object invoke(Object object) {
        String str = (String) object;
        // A null reason throws from checkNotNullParameter before anything is sent.
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "reason");
            throw null;
        }

        OrderViewItemFragment fragment = owner.parent.fragment;
        CurrentOrderViewModel2 viewModel = OrderViewItemFragment.getViewModel(fragment);

        viewModel.orderInteractor.sendReason(viewModel.currentOrderId, str, ReasonResultCallback.INSTANCE);

        return Unit.INSTANCE;
    }

    public ErrorReasonHandler(ReasonDialogCallback owner) {
        super(1);
        this.owner = owner;
    }
}
