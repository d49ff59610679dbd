/*
 * Three yes-or-no checks on an Rx Disposable request: allowed, blocked and pending.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface RequestPredicate {
   boolean isAllowed(Disposable request);

   boolean isBlocked(Disposable request);

   boolean isPending(Disposable request);
}
