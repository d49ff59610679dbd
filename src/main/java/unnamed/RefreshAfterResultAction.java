package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshAfterResultAction extends Lambda implements Function1 {

	/**
	 * The result is only checked for null. Whatever it holds, the view model's currentEvent is
	 * emitted again.
	 */
	public Object invoke(Object p1) {
		if (p1 == null) {
			Intrinsics.checkNotNullParameter(p1, "it");
			throw null;
		}
		OrderViewItemViewModel viewModel = OrderViewItemFragment.access$getViewModel(this.owner);
		viewModel.events.emit(viewModel.currentEvent);
		return Unit.INSTANCE;
	}

	public RefreshAfterResultAction(OrderViewItemFragment owner) {
		super(1);
		this.owner = owner;
	}
	public final OrderViewItemFragment owner;
}
