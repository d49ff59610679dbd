/*
 * Holds a kind and name pair, keyed through RemoteConfigKey, with value equality, a matching hash
 * and a readable string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentInfo {

    @RemoteConfigKey("kind")
    public String kind;

    @RemoteConfigKey("name")
    public String name;

    public ComponentInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ComponentInfo) {
                // Intrinsics.areEqual is null-safe, so two instances whose kind and name are both
                // null compare equal.
                if (Intrinsics.areEqual(this.kind, ((ComponentInfo) o).kind) && Intrinsics.areEqual(this.name, ((ComponentInfo) o).name)) {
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
        String value = this.kind;
        // The kind hash, with 0 for null, is multiplied by 31 and the name hash is added. For
        // example, a null kind and name "a" give 0 * 31 + 97 = 97.
        int result = ((value != null) ? value.hashCode() : 0) * 31;
        value = this.name;

        return result + ((value != null) ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return LayoutUtils.finish(LayoutUtils.start("Components(kind=").append(this.kind).append(", name="), this.name, ")");
    }

}
