/*
 * Immutable pair of driver lists, favorites and blacklist, with value equality. The constructor
 * rejects a null for either list through Kotlin's null-check helper, checking favorites first.
 * equals and hashCode combine both lists, so equality follows each list's own element-wise equals.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DriverLists {
    public final List<DriverItem> favoriteDrivers;
    public final List<DriverItem> blackDrivers;

    public DriverLists(List<DriverItem> favoriteDriversList, List<DriverItem> blackDriversList) {
        // checkNotNullParameter throws for a null argument, so the throw null lines are not
        // reached. If both lists are null, only favoriteDriversList is reported.
        if (favoriteDriversList == null) {
            Intrinsics.checkNotNullParameter(favoriteDriversList, "favoriteDriversList");
            throw null;
        } else if (blackDriversList == null) {
            Intrinsics.checkNotNullParameter(blackDriversList, "blackDriversList");
            throw null;
        } else {
            this.favoriteDrivers = favoriteDriversList;
            this.blackDrivers = blackDriversList;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DriverLists) {
                DriverLists that = (DriverLists)other;
                if (Intrinsics.areEqual(this.favoriteDrivers, that.favoriteDrivers) && Intrinsics.areEqual(this.blackDrivers, that.blackDrivers)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes favoritesHash * 31 + blacklistHash, so list hashes 1 and 2 give 33. Nulls would
        // count as 0, though the constructor never allows them.
        List<DriverItem> list = this.favoriteDrivers;
        int blackHash = 0;
        int hash;
        if (list != null) {
            hash = list.hashCode();
        } else {
            hash = 0;
        }

        hash *= 31;
        list = this.blackDrivers;
        if (list != null) {
            blackHash = list.hashCode();
        }

        return hash + blackHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = BooleanVisibility.startBuilder("DriverLists(favoriteDriversList=");
        builder.append(this.favoriteDrivers);
        builder.append(", blackDriversList=");
        builder.append(this.blackDrivers);
        builder.append(")");
        return builder.toString();
    }
}
