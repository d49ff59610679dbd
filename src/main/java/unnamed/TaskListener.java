package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * One listener for every outcome of a task: success, failure or cancel.
 */
public interface TaskListener<TResult> extends OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
}
