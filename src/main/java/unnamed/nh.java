/*
 * ListUpdateCallback wrapper that merges consecutive events of the same kind before forwarding
 * them. Adjacent inserts, overlapping removes and touching changes with the same payload collect
 * in start and count. e() sends the pending event to the wrapped callback. Moves are never merged:
 * they flush first and pass straight through. Callers must call e() after their last event, or the
 * final batch is never delivered.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public class nh implements ListUpdateCallback {
    public final ListUpdateCallback callback;
    public int count;
    // pending event kind: 0 none, 1 forwarded to onInserted, 2 to onRemoved, 3 to onChanged
    public int mode;
    public Object payload;
    /**
     * start and count are -1 until the first event; while mode is 0 their values are ignored.
     */
    public int start;

    public nh(ListUpdateCallback callback) {
        this.mode = 0;
        this.start = -1;
        this.count = -1;
        this.payload = null;
        this.callback = callback;
    }

    @Override
    public void onRemoved(int position, int itemCount) {
        int lastStart;
        // Merges when the new removal's range covers the pending start. Example: pending (5, 2),
        // then onRemoved(3, 2): 5 lies in 3..5, so pending becomes (3, 4).
        if (this.mode != 2 || (lastStart = this.start) < position || lastStart > position + itemCount) {
            e();
            this.start = position;
            this.count = itemCount;
            this.mode = 2;
            return;
        }
        this.count += itemCount;
        this.start = position;
    }

    @Override
    public void onMoved(int first, int second) {
        e();
        this.callback.onMoved(first, second);
    }

    @Override
    public void onInserted(int position, int itemCount) {
        int lastStart;
        int lastCount;
        // Example: pending insert (4, 2), then onInserted(6, 3): 6 lies within 4..6, so pending
        // becomes (4, 5).
        if (this.mode != 1 || position < (lastStart = this.start) || position > (lastCount = this.count) + lastStart) {
            e();
            this.start = position;
            this.count = itemCount;
            this.mode = 1;
            return;
        }
        this.count = lastCount + itemCount;
        this.start = Math.min(position, lastStart);
    }

    @Override
    public void onChanged(int position, int itemCount, Object payload) {
        int end;
        // Payloads must be the same object, not just equal. Example: pending (2, 3, p) has end 5;
        // onChanged(5, 2, p) then gives start 2 and count max(5, 7) - 2 = 5.
        if (this.mode != 3 || position > (end = this.start + this.count) || position + itemCount < this.start || this.payload != payload) {
            e();
            this.start = position;
            this.count = itemCount;
            this.payload = payload;
            this.mode = 3;
            return;
        }
        int lastStart = this.start;
        this.start = Math.min(position, lastStart);
        this.count = Math.max(end, position + itemCount) - this.start;
    }

    public void e() {
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                this.callback.onInserted(this.start, this.count);
            } else if (mode == 2) {
                this.callback.onRemoved(this.start, this.count);
            } else if (mode == 3) {
                this.callback.onChanged(this.start, this.count, this.payload);
            }
            // Clearing payload drops the reference once it is delivered; start and count stay set
            // but are unused until the next event.
            this.payload = null;
            this.mode = 0;
        }
    }
}
