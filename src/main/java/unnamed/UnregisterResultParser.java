/*
 * Turns a Boolean task result into success or failure: true yields null, and false fails the
 * chained task with an ApiException saying the listener was already unregistered.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UnregisterResultParser implements Continuation {
    @Override
    public final Object then(Task task) throws ApiException {
        if ((Boolean) task.getResult()) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }
}
