package unnamed;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.SparseArray;

/**
 * Each update cancels the previous refreshJob before launching a new MessagesObserverCoroutine.
 * Only the latest update's job is kept in refreshJob.
 */
public final class SparseOrdersObserver<T> implements Observer {
    public final CreatedOrdersViewModel viewModel;

    @Override
    public void onChanged(Object m) {
        SparseArray activeOrdersMessages = (SparseArray) m;
        Job previousJob = this.viewModel.refreshJob;
        if (previousJob != null) {
            CommonUtils.cancel(previousJob, null, 1, null);
        }

        CreatedOrdersViewModel target = this.viewModel;
        target.refreshJob = CommonUtils.launch(MediaSessionCompat.V(target), null, null, new MessagesObserverCoroutine(this, activeOrdersMessages, null), 3, null);
    }

    public SparseOrdersObserver(CreatedOrdersViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
