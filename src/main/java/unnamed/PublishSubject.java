/*
 * A hot Observable that is also an Observer. Each onNext goes to the observers subscribed at that
 * moment, and a terminal event also reaches anyone who subscribes afterwards. The subscriber list
 * is an immutable array held in an AtomicReference. Every add and remove replaces it by copying
 * and then compareAndSet, so emitters iterate a snapshot without locking. Swapping in TERMINATED
 * marks the subject finished. The error field then tells late subscribers which terminal event to
 * receive.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class PublishSubject<T> extends Observable<T> implements Observer<T> {

    public final AtomicReference<PublishObserver<T>[]> observers;

    public static final PublishObserver[] EMPTY = new PublishObserver[0];
    /**
     * EMPTY and TERMINATED are both zero-length, so only a reference comparison tells them apart.
     * An array that is == TERMINATED means a terminal event has happened.
     */
    public static final PublishObserver[] TERMINATED = new PublishObserver[0];

    public Throwable error;

    public PublishSubject() {
        this.observers = new AtomicReference<>(EMPTY);
    }

    @Override
    public void onComplete() {
        if (observers.get() == TERMINATED) {
            return;
        }
        // getAndSet takes the current subscribers and closes the subject in one step. Any later
        // subscriber is refused and receives onComplete itself.
        PublishObserver[] publishObservers = observers.getAndSet(TERMINATED);
        for (PublishObserver a : publishObservers) {
            if (!a.get())
                a.actual.onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (observers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Preconditions.requireNonNull(throwable,
                "onError called with null. Null values are generally not allowed " +
                        "in 2.x operators and sources.");
        if (observers.get() == TERMINATED) {
            RxJavaPlugins.onError(throwable);
            return;
        }

        // The error is stored before TERMINATED is set. A subscriber that finds the subject
        // terminated therefore reads it and gets onError instead of onComplete.
        error = throwable;

        for (PublishObserver observer : observers.getAndSet(TERMINATED)) {
            // A disposed observer cannot receive the error, so it is routed to
            // RxJavaPlugins.onError instead.
            if (observer.get()) {
                RxJavaPlugins.onError(throwable);
            } else
                observer.actual.onError(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        Preconditions.requireNonNull(t,
                "onNext called with null. Null values are generally not allowed " +
                        "in 2.x operators and sources.");

        // Iterates a snapshot: an observer added during the loop misses this item, and one already
        // disposed is skipped by the flag check.
        for (PublishObserver publishObser : observers.get()) {
            if (!publishObser.get())
                publishObser.actual.onNext(t);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        PublishObserver<T> ps = new PublishObserver<>(observer, this);
        // onSubscribe runs before the observer is added, so the observer may already have
        // disposed. The check after the loop then removes it again.
        observer.onSubscribe(ps);
        boolean added;
        for (;;) {
            PublishObserver<T>[] a = observers.get();

            if (a == TERMINATED) {
                added = false;
                break;
            }

            int n = a.length;

            @SuppressWarnings("unchecked")
            PublishObserver<T>[] b = new PublishObserver[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (observers.compareAndSet(a, b)) {
                added = true;
                break;
            }
        }
        if (added) {
            if (ps.get()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }


    /**
     * Removes ps by reference, and returns unchanged if the subject is terminated, the list is
     * empty or ps is absent. For example, [a, ps, c] becomes [a, c]. Removing the only observer
     * restores the shared EMPTY array.
     */
    public void remove(PublishObserver<T> ps) {
        for (;;) {
            PublishObserver<T>[] a = observers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;

            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            PublishObserver<T>[] b;
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishObserver[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }


    public static final class PublishObserver<T> extends AtomicBoolean implements Disposable {


        public static final long serialVersionUID = 3562861878281475070L;
        public final Observer<? super T> actual;

        public final PublishSubject<T> parent;

        public PublishObserver(Observer<? super T> actual, PublishSubject<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // The flag flips only once, so remove runs at most once however often dispose is
            // called.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
