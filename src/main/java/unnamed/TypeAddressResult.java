/*
 * An immutable value pairing an optional list of Points with the AddressSource that produced it.
 * Equality, hashing and the text form are all built from both fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TypeAddressResult {
    @Nullable
    public final List<Point> data;
    @NonNull
    public final AddressSource source;

    public TypeAddressResult(@Nullable List<Point> data, @NonNull AddressSource source) {
        this.data = data;
        this.source = source;
    }

    public enum AddressSource { ADDRESS_HISTORY, SEARCH_ONE_ROW, HOUSES }

    @NonNull
    public String toString() {
        return "TypeAddressResult(data=" + this.data + ", source=" + this.source + ")";
    }

    public int hashCode() {
        List<Point> data = this.data;
        // The hash is 31 times the list hash plus the source hash. A null list counts as 0, so the
        // result is then the source's hash alone.
        int hash = (data != null ? data.hashCode() : 0) * 31;
        AddressSource source = this.source;
        return hash + (source != null ? source.hashCode() : 0);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof TypeAddressResult) {
                TypeAddressResult other = (TypeAddressResult)o;
                // Two results are equal when their lists are equal element by element, or both
                // null, and their sources match.
                if (Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.source, other.source)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
