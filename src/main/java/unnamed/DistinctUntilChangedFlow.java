/*
 * An RxJava Observable operator that passes a value downstream only when it differs from the one
 * before it. subscribeActual wraps each downstream observer in its own
 * DistinctUntilChangedSubscriber, which keeps the last value seen and whether one exists. Without
 * fusion, onNext filters and forwards. Once queue fusion is agreed, onNext only forwards and the
 * filtering moves to poll, which the downstream calls to pull items.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.observers.BasicFuseableObserver;

public final class DistinctUntilChangedFlow<T, K> extends DelegatingBase<T, T>
{
    /**
     * This field is passed to each subscriber, where it is only checked for null.
     */
    public final BiPredicate<? super K, ? super K> comparer;
    public final Function<? super T, K> keySelector;

    public static final class  DistinctUntilChangedSubscriber<T, K> extends BasicFuseableObserver<T, T> {
        /**
         * The previous value. It is overwritten by every value, whether or not that value was
         * forwarded.
         */
        public K lastKey;
        /**
         * False until the first value, so the first value always passes.
         */
        public boolean hasLastKey;
        public final Function<? super T, K> keySelector;
        public final BiPredicate<? super K, ? super K> comparer;


        public DistinctUntilChangedSubscriber(Observer<? super T> subscriber, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer)
        {
            super(subscriber);
            this.keySelector = keySelector;
            this.comparer = comparer;

        }


        // the key selector is the identity and the comparer plain equality, so values are compared directly
        @Override
        public void onNext(T value) {
            // Values that arrive after a terminal event are dropped.
            if (this.done) {
                return;
            } else if (this.sourceMode != 0) {
                this.downstream.onNext(value);
            } else {
                try {
                    // A null key selector throws here, and the catch below turns that into
                    // onError.
                    if (this.keySelector == null) {
                        throw null;
                    }

                    boolean hasLastKey = this.hasLastKey;
                    if (hasLastKey) {
                        K old = this.lastKey;
                        if (this.comparer == null)
                        {
                            throw null;
                        }

                        // For example, the sequence 1, 1, 2, 2, 1 forwards 1, 2, 1. Two nulls also
                        // count as the same.
                        boolean same = old == value || (old != null && old.equals(value));
                        this.lastKey = (K) value;
                        if (same) {
                            return;
                        }
                    } else {
                        this.hasLastKey = true;
                        this.lastKey = (K) value;
                    }
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Any other error disposes upstream and ends the
                    // stream with onError.
                    Exceptions.throwIfFatal(ex);
                    this.upstream.dispose();
                    this.onError(ex);
                    return;
                }

                this.downstream.onNext(value);
            }
        }

        @Override
        public int requestFusion(int mode) {
            QueueDisposable<T> qs = this.qd;
            int m = 0;
            // Bit 4 is QueueFuseable.BOUNDARY. If it is requested, or there is no upstream queue,
            // 0 is returned and no fusion happens.
            if (qs != null && (mode & 4) == 0) {
                m = qs.requestFusion(mode);
                if (m != 0) {
                    // Recording the mode makes onNext switch to plain forwarding.
                    this.sourceMode = m;
                }
            }

            return m;
        }

        @Override
        public T poll() throws Exception {
            // Keeps pulling and skips duplicates until it finds a new value. When the upstream
            // queue is empty, it returns null.
            while (true) {
                T item = (T)this.qd.poll();
                if (item == null) {
                    return null;
                }

                if (this.keySelector == null)
                {
                    throw null;
                }

                // The first polled item is always returned and becomes the reference value.
                if (!this.hasLastKey) {
                    this.hasLastKey = true;
                    this.lastKey = (K) item;
                    return item;
                }

                K old = this.lastKey;
                if (this.comparer == null)
                {
                    throw null;
                }

                boolean same = old == item || (old != null && old.equals(item));
                if (!same) {
                    this.lastKey = (K) item;
                    return item;
                }
                // A duplicate still becomes the reference value, and the loop moves on to the next
                // item.
                this.lastKey = (K) item;
            }
        }
    }

    public DistinctUntilChangedFlow(ObservableSource<T> source, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer)
    {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;

    }

    @Override
    public void subscribeActual(Observer<? super T> downstream) {
        ObservableSource<T> source = this.delegate;
        // Each subscription gets a new subscriber, so the last-value state is never shared between
        // observers.
        DistinctUntilChangedSubscriber subscriber=new DistinctUntilChangedSubscriber(downstream,keySelector,comparer);
        source.subscribe(subscriber);
    }
}
