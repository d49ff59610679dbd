/*
 * Gson-mapped address component holding a sub-administrative area name and its Locality. Equality
 * and hashing cover both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SubAdministrativeArea {
    /**
     * Gson fills this from the JSON key given, not from the Java field name.
     */
    @SerializedName("SubAdministrativeAreaName")
    public String subAdministrativeAreaName;

    @SerializedName("Locality")
    public Locality locality;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubAdministrativeArea) {
                SubAdministrativeArea that = (SubAdministrativeArea) other;
                // areEqual treats two nulls as equal, so two areas with both fields null are
                // equal.
                if (Intrinsics.areEqual(this.subAdministrativeAreaName, that.subAdministrativeAreaName) && Intrinsics.areEqual(this.locality, that.locality)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.subAdministrativeAreaName;
        // A null field adds 0; with both fields null the hash is 0 * 31 + 0 = 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        Locality locality = this.locality;
        return result + (locality != null ? locality.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SubAdministrativeArea(subAdministrativeAreaName=" + this.subAdministrativeAreaName + ", locality=" + this.locality + ")";
    }
}
