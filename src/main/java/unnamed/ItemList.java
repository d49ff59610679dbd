/*
 * A list of ListItem values backed by the storage chosen in the constructor. Size, get, set, add,
 * remove and clear are forwarded to that storage, and AbstractList builds iteration and equality
 * on them. Each instance gets a distinct string id from a process-wide counter. Listener and
 * ProgressListener declare change and progress callbacks.
 */
package unnamed;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ItemList extends AbstractList {
    public static AtomicInteger idCounter = new AtomicInteger();
    public final String id;
    public int changeCount;
    public List<Listener> listeners;
    public Handler handler;
    public List<ListItem> items;

    public interface Listener {
        void onChanged(ItemList itemList);
    }

    public interface ProgressListener extends Listener {
        void onProgress(ItemList itemList, long current, long total);
    }

    public ItemList(ListItem... items) {
        this.items = new ArrayList();
        this.changeCount = 0;
        // incrementAndGet keeps ids unique across threads; the first list gets "1".
        this.id = Integer.valueOf(idCounter.incrementAndGet()).toString();
        this.listeners = new ArrayList();
        // Arrays.asList keeps the array's fixed size: set works, but add, remove and clear throw
        // UnsupportedOperationException.
        this.items = Arrays.asList(items);
    }

    public ItemList(Collection<ListItem> items) {
        this.items = new ArrayList();
        this.changeCount = 0;
        this.id = Integer.valueOf(idCounter.incrementAndGet()).toString();
        this.listeners = new ArrayList();
        // The collection is copied, so later changes to the source do not reach this list, and
        // this list can grow.
        this.items = new ArrayList(items);
    }

    public final ListItem getItem(int i) {
        return this.items.get(i);
    }

    public final void clear() {
        this.items.clear();
    }

    public final int size() {
        return this.items.size();
    }

    /**
     * An element that is not a ListItem fails with ClassCastException before the backing list
     * changes.
     */
    public boolean add(Object obj) {
        return this.items.add((ListItem) obj);
    }

    public void add(int i, Object obj) {
        this.items.add(i, (ListItem) obj);
    }

    public Object get(int i) {
        return (ListItem) this.items.get(i);
    }

    public Object remove(int i) {
        return (ListItem) this.items.remove(i);
    }

    public Object set(int i, Object obj) {
        return (ListItem) this.items.set(i, (ListItem) obj);
    }
}
