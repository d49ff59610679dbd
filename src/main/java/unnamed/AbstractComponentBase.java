/*
 * Abstract ComponentBase subtype that also carries the coroutines NotCompleted marker interface.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public abstract class AbstractComponentBase extends ComponentBase implements NotCompleted {
}
