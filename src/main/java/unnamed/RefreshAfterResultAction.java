package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshAfterResultAction extends Lambda implements Function1 {

	/**
	 * The result is only checked for null. Whatever it holds, another driver is asked for the
	 * card's order.
	 */
	public Object invoke(Object p1) {
		if (p1 == null) {
			Intrinsics.checkNotNullParameter(p1, "it");
			throw null;
		}
		OrderViewItemFragment.getViewModel(this.owner).searchNewDriver();
		return Unit.INSTANCE;
	}

	public RefreshAfterResultAction(OrderViewItemFragment owner) {
		super(1);
		this.owner = owner;
	}
	public final OrderViewItemFragment owner;
}
