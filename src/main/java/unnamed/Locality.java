/*
 * Gson-mapped value holding a locality name and its thoroughfare, with equality, hashing and a
 * text form built from both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Locality {
    /**
     * The JSON keys are capitalized, LocalityName and Thoroughfare, unlike the field names.
     */
    @SerializedName("LocalityName")
    public String localityName;
    @SerializedName("Thoroughfare")
    public Thoroughfare thoroughfare;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Locality) {
                Locality locality = (Locality) obj;
                // Intrinsics.areEqual compares null-safely, so two Localities whose fields are
                // both null are equal.
                if (Intrinsics.areEqual(this.localityName, locality.localityName) && Intrinsics.areEqual(this.thoroughfare, locality.thoroughfare)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.localityName;
        // Nulls count as 0: the name "a" with no thoroughfare gives 97 * 31 = 3007.
        int i = (str != null ? str.hashCode() : 0) * 31;
        Thoroughfare thoroughfare = this.thoroughfare;
        return i + (thoroughfare != null ? thoroughfare.hashCode() : 0);
    }

    public String toString() {
        StringBuilder q = BooleanVisibility.startBuilder("Locality(localityName=");
        q.append(this.localityName);
        q.append(", thoroughfare=");
        q.append(this.thoroughfare);
        q.append(")");
        return q.toString();
    }
}
