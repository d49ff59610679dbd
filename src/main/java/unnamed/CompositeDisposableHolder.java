/*
 * Keeps a set of Disposables that are disposed together: isPending adds one, isAllowed removes one
 * without disposing it, isBlocked removes and disposes it, and dispose() empties and disposes the
 * whole set once. The volatile flag is checked before and again inside the lock, so adds and
 * removes made after disposal never reach the list; isPending instead disposes such an item at
 * once.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

public final class CompositeDisposableHolder implements Disposable, RequestPredicate {

	public volatile boolean disposed;

	public List<Disposable> disposables;


	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		List<Disposable> set;
		synchronized (this) {
			if (disposed) {
				return;
			}
			disposed = true;
			set = disposables;
			disposables = null;
		}

		if (set != null) {
			List<Throwable> errors = null;
			// The list was detached under the lock, so disposing runs outside it, and one failure
			// does not stop the others.
			for (Disposable o : set) {
				try {
					o.dispose();
				} catch (Throwable ex) {
					Exceptions.throwIfFatal(ex);
					if (errors == null) {
						errors = new ArrayList<Throwable>();
					}
					errors.add(ex);
				}
			}
			if (errors != null) {
				// A single error is rethrown through wrapOrThrow; two or more are thrown together
				// as a CompositeException.
				if (errors.size() == 1) {
					throw ExceptionHelper.wrapOrThrow(errors.get(0));
				}
				throw new CompositeException(errors);
			}
		}
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	@Override
	public boolean isAllowed(Disposable d) {
		ObjectHelper.requireNonNull(d, "Disposable item is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			List<Disposable> set = disposables;
			if (set == null || !set.remove(d)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean isBlocked(Disposable d) {
		if (isAllowed(d)) {
			d.dispose();
			return true;
		}
		return false;
	}

	@Override
	public boolean isPending(Disposable d) {
		ObjectHelper.requireNonNull(d, "d is null");
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					List<Disposable> set = disposables;
					if (set == null) {
						set = new LinkedList<Disposable>();
						disposables = set;
					}

					set.add(d);

					return true;
				}
			}
		}
		d.dispose();
		return false;
	}
}
