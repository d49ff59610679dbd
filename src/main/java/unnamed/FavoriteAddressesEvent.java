/*
 * Immutable value pairing an int eventId with an args object of any type. equals, hashCode and
 * toString each use both fields, and args goes through Intrinsics.areEqual, so two null args count
 * as equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddressesEvent {
    public final int eventId;
    public final Object args;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavoriteAddressesEvent) {
                FavoriteAddressesEvent that = (FavoriteAddressesEvent) other;
                if (this.eventId == that.eventId && Intrinsics.areEqual(this.args, that.args)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is eventId times 31 plus the args hash, or plus 0 for null args: eventId 2 with
        // null args hashes to 62.
        int i = this.eventId * 31;
        Object obj = this.args;
        return i + (obj != null ? obj.hashCode() : 0);
    }

    public String toString() {
        StringBuilder q = BooleanVisibility.newStringBuilder("FavoriteAddressesEvent(eventId=");
        q.append(this.eventId);
        q.append(", args=");
        q.append(this.args);
        q.append(")");
        return q.toString();
    }

    public FavoriteAddressesEvent(int eventId, Object args) {
        this.eventId = eventId;
        this.args = args;
    }
}
