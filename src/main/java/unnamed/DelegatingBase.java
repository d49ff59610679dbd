package unnamed;

/**
 * The delegate is fixed at construction and shared by subclasses.
 */
public abstract class DelegatingBase extends BaseHandler {

	public final DelegateTarget delegate;

	public DelegatingBase(DelegateTarget delegate) {
		this.delegate = delegate;
	}
}
