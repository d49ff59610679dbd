/*
 * Merges several LiveData sources into one MutableLiveData, where each entry in sources pairs a
 * LiveData with a Source wrapping a downstream observer. h walks the map and calls plug on each
 * Source, which passes it to its LiveData's g. i hands each Source to its LiveData's k. A Source
 * forwards a value only when the source's f differs from the last value it recorded.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Iterator;
import java.util.Map;

public class MergedLiveData<T> extends MutableLiveData<T> {
    public SafeIterableMap<LiveData<?>, Source<?>> sources = new SafeIterableMap();

    // Starts observing every source.
    @Override
    public void h() {
        Iterator iterator = this.sources.iterator();

        while (((SafeIterableMap.e) iterator).hasNext()) {
            Source source = (Source) ((Map.Entry) iterator.next()).getValue();
            source.plug();
        }
    }

    // Stops observing every source.
    @Override
    public void i() {
        Iterator iterator = this.sources.iterator();

        while (((SafeIterableMap.e) iterator).hasNext()) {
            Source source = (Source) ((Map.Entry) iterator.next()).getValue();
            LiveData liveData = source.liveData;
            liveData.k(source);
        }
    }

    public static class Source<V> implements Observer<V> {
        public final LiveData<V> liveData;

        public final Observer<? super V> observer;

        public int lastVersion;

        public Source(LiveData<V> source, Observer<? super V> onChanged) {
            // Starting at -1 means the first onChanged forwards its value unless f is itself -1.
            this.lastVersion = -1;
            this.liveData = source;
            this.observer = onChanged;
        }

        public void plug() {
            this.liveData.g(this);
        }

        @Override
        public void onChanged(V v) {
            int version = this.liveData.f;
            if (this.lastVersion != version) {
                this.lastVersion = version;
                this.observer.onChanged(v);
            }
        }
    }
}
