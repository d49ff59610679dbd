/*
 * Coroutine that routes an uncaught job failure to the exception handling of its own context and
 * returns true to report that the failure was handled.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class ErrorHandlingCoroutine extends AbstractCoroutine<Unit> {
	public ErrorHandlingCoroutine(CoroutineContext parentContext, boolean active)
	{
		super(parentContext, active);
	}

	@Override
	public boolean handleJobException(Throwable tr)
	{
		CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), tr);
		return true;
	}
}
