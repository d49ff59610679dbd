/*
 * A name and version pair that can be written to a Parcel. getVersion merges the two version
 * fields, and equals, hashCode, toString and writeToParcel all read the version through it. As a
 * result, a Feature built with version -1 and legacyVersion 3 equals one built with version 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

/**
 * Parcelable pair of a feature name and its version.
 */
public class Feature extends AbstractSafeParcelable {

    /**
     * FeatureCreator is the Parcelable.Creator that rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

    public final String name;
    @Deprecated
    public final int legacyVersion;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        // The two-argument form stores -1 here, so getVersion returns version, or -1 if version is
        // also -1.
        this.legacyVersion = -1;
        this.version = version;
    }

    public Feature(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    /**
     * Returns the long version, or the legacy version if the long version was set to -1.
     *
     * @return feature version
     */
    public long getVersion() {
        // Version -1 with legacyVersion 5 gives 5; version 7 gives 7 whatever legacyVersion holds.
        return version == -1 ? legacyVersion : version;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Feature) {
            Feature feature = (Feature) o;
            // Names match when both are null or equal; versions are compared through getVersion,
            // not the raw fields.
            return ((name != null && name.equals(feature.name)) || (name == null && feature.name == null))
                    && getVersion() == feature.getVersion();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // getVersion is boxed to a Long inside the array, which keeps hashCode consistent with
        // equals.
        return Arrays.hashCode(new Object[]{name, getVersion()});
    }

    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", name);
        helper.add("version", getVersion());
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, name, false);
        SafeParcelWriter.writeInt(dest, 2, legacyVersion);
        // Field 3 receives getVersion, so a raw version of -1 is written as the legacy value,
        // while field 2 still carries legacyVersion as stored.
        SafeParcelWriter.writeLong(dest, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
