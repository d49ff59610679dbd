/*
 * Coroutine job attached to the given parent whose childCancelled returns false, so a failing
 * child does not cancel this job, as with a supervisor job.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class ThrowableFilter extends JobImpl {
  public ThrowableFilter(Job child) {
    super(child);
  }

  @Override
  public boolean childCancelled(Throwable throwable) {
    return false;
  }
}
