package unnamed;

public class ErrorHandlingCoroutine extends AbstractCoroutine<Unit> {
	public ErrorHandlingCoroutine(CoroutineContext parentContext, boolean active)
	{
		super(parentContext, active);
	}

	@Override
	public boolean z(Throwable tr)
	{
		CoroutineUtils.handleCoroutineException(f, tr);
		return true;
	}
}
