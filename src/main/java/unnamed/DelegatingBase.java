/*
 * Base for Observable types emitting U that are built over an upstream ObservableSource of T, kept
 * in delegate for subclasses.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class DelegatingBase<T, U> extends Observable<U> {

	public final ObservableSource<T> delegate;

	public DelegatingBase(ObservableSource<T> delegate) {
		this.delegate = delegate;
	}
}
