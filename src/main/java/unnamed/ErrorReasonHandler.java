package unnamed;

/**
 * Sends the reason the user picked for the current order of the owning fragment's view model.
 */
public final class ErrorReasonHandler extends f92 implements i82 {
    public final ReasonDialogCallback owner;

    @Override
    public Object B(Object object) {
        String str = (String) object;
        // A null reason is rejected before anything is sent.
        if (str == null) {
            e92.g("reason");
            throw null;
        }

        OrderViewItemFragment fragment = owner.parent.fragment;
        CurrentOrderViewModel2 viewModel = OrderViewItemFragment.getViewModel(fragment);

        viewModel.orderInteractor.sendReason(viewModel.currentOrderId, str, ReasonResultCallback.INSTANCE);

        return s62.a;
    }

    public ErrorReasonHandler(ReasonDialogCallback owner) {
        super(1);
        this.owner = owner;
    }
}
