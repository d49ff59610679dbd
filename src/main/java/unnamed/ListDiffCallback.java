/*
 * DiffUtil callback over two AuthRequest lists; because contents always compare equal, DiffUtil
 * reports only insertions, removals and moves, never changes.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final List<AuthRequest> newList;
    public final List<AuthRequest> oldList;

    public ListDiffCallback(List<AuthRequest> oldList, List<AuthRequest> newList) {
        // A null list makes checkNotNullParameter throw, so the following throw null is never
        // reached and no field is set.
        if (oldList == null) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            throw null;
        } else if (newList != null) {
            this.oldList = oldList;
            this.newList = newList;
        } else {
            Intrinsics.checkNotNullParameter(newList, "newList");
            throw null;
        }
    }

    // contents are always treated as unchanged
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        return true;
    }

    // items match when their ids are equal
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // areEqual treats two null ids as equal, so such items count as the same item.
        return Intrinsics.areEqual(this.oldList.get(oldPosition).id, this.newList.get(newPosition).id);
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
