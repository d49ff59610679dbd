/*
 * RxJava operator that drops the first count items from a source and passes the rest through.
 * subscribeActual wraps the downstream observer in a SkipSubscriber, which counts remaining down
 * on each onNext and forwards items only after it reaches zero. Errors and completion are
 * forwarded at once, and disposal goes straight to the upstream disposable.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SkipOperator<T> extends DelegatingBase<T, T> {
    /**
     * Holds the number of items to skip. A value of 0 forwards everything.
     */
    public final long duration;

    public SkipOperator(ObservableSource<T> source, long count) {
        super(source);
        this.duration = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> actual) {
        ObservableSource<T> result = delegate;
        // Each subscription gets its own subscriber, so each observer counts down separately.
        SkipSubscriber<T> sub = new SkipSubscriber<>(actual, duration);
        ((Observable) result).subscribe(sub);
    }

    public static final class SkipSubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public long remaining;
        public Disposable upstream;

        public SkipSubscriber(Observer<? super T> actual, long n) {
            this.downstream = actual;
            this.remaining = n;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate refuses a second onSubscribe and disposes the new
            // disposable, keeping the first upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            long r = remaining;
            // Example: with count 2 and items a, b, c, the items a and b only decrement remaining,
            // and c is the first one forwarded.
            if (r != 0L) {
                remaining = r - 1;
            } else {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
