/*
 * Resets the current order's creation state, reloads car classes for the saved city and queues an
 * order refresh on the main handler, all through the owning view model.
 */
package unnamed;

public final class UpdateRunnable implements Runnable {
    public final OrderRetryCallback this$0;

    public UpdateRunnable(OrderRetryCallback callback) {
        this.this$0 = callback;
    }

    @Override
    public final void run() {
        OrderCreateStatus status = new OrderCreateStatus(false, true, 0, "");
        this.this$0.parent.owner.viewModel.orderCreateState.update(status);
        CurrentOrderViewModel currentOrderViewModel = this.this$0.parent.owner.viewModel;
        currentOrderViewModel.carClassesInteractor.reload(currentOrderViewModel.prefManager.getCityId(), false);
        CurrentOrderViewModel currentOrderViewModel2 = this.this$0.parent.owner.viewModel;
        // Posting defers the refresh until after this run has finished.
        currentOrderViewModel2.mainHandler.post(new OrderRefreshRunnable(currentOrderViewModel2));
    }
}
