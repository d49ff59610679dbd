/*
 * Restarts a refresh coroutine whenever the active-orders SparseArray changes. It cancels the view
 * model's previous refreshJob, then launches a MessagesObserverCoroutine with the new array in the
 * view-model scope. The new Job is stored back as refreshJob.
 */
package unnamed;

import android.util.SparseArray;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SparseOrdersObserver<T> implements Observer {
    public final ChatViewModel viewModel;

    @Override
    public void onChanged(Object m) {
        SparseArray activeOrdersMessages = (SparseArray) m;
        Job previousJob = this.viewModel.refreshJob;
        if (previousJob != null) {
            // Cancelling first means an older refresh is told to stop before the one for the newer
            // array starts.
            previousJob.cancel((CancellationException) null);
        }

        ChatViewModel target = this.viewModel;
        target.refreshJob = BuildersKt.launch(ViewModelKt.getViewModelScope(target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessagesObserverCoroutine(this, activeOrdersMessages, null));
    }

    public SparseOrdersObserver(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
