package unnamed;

import java.util.List;

public final class ListDiffCallback extends qh.b {
    public final List<AuthRequest> newList;
    public final List<AuthRequest> oldList;

    public ListDiffCallback(List<AuthRequest> oldList, List<AuthRequest> newList) {
        if (oldList == null) {
            e92.g("oldList");
            throw null;
        } else if (newList != null) {
            this.oldList = oldList;
            this.newList = newList;
        } else {
            e92.g("newList");
            throw null;
        }
    }

    // contents are always treated as unchanged
    @Override
    public boolean a(int oldPosition, int newPosition) {
        return true;
    }

    // items match when their ids are equal
    @Override
    public boolean b(int oldPosition, int newPosition) {
        return e92.a(this.oldList.get(oldPosition).id, this.newList.get(newPosition).id);
    }

    @Override
    public int d() {
        return this.newList.size();
    }

    @Override
    public int e() {
        return this.oldList.size();
    }
}
