/*
 * Gson-mapped object with metadata, name, description, bounding box and point, each bound to the
 * JSON key in its SerializedName. Fields are mutable and stay null for keys absent from the JSON.
 * equals, hashCode and toString cover all five fields, and equals treats two nulls as equal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoObject {
    @SerializedName("metaDataProperty")
    public MetaData metaDataProperty;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("boundedBy")
    public BoundingBox boundedBy;

    /**
     * The JSON key here is the capitalised Point, unlike the other lowercase keys.
     */
    @SerializedName("Point")
    public Point point;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GeoObject) {
                GeoObject that = (GeoObject)other;
                if (Intrinsics.areEqual(this.metaDataProperty, that.metaDataProperty) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.boundedBy, that.boundedBy) && Intrinsics.areEqual(this.point, that.point)) {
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
        // Combines the fields in declaration order as h = h * 31 + fieldHash, with nulls as 0. For
        // example, only name set with hash 7 gives 7 * 31^3 = 208537.
        MetaData metaData = this.metaDataProperty;
        int pointHash = 0;
        int result;
        if (metaData != null) {
            result = metaData.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        String text = this.name;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        hash = (hash + result) * 31;
        text = this.description;
        if (text != null) {
            result = text.hashCode();
        } else {
            result = 0;
        }

        result = (hash + result) * 31;
        BoundingBox boundedBy = this.boundedBy;
        if (boundedBy != null) {
            hash = boundedBy.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        Point point = this.point;
        if (point != null) {
            pointHash = point.hashCode();
        }

        return result + pointHash;
    }

    @Override
    public String toString() {
        // Null fields appear as the text null, following StringBuilder.append.
        StringBuilder builder = BooleanVisibility.startBuilder("GeoObject(metaDataProperty=");
        builder.append(this.metaDataProperty);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", boundedBy=");
        builder.append(this.boundedBy);
        builder.append(", point=");
        builder.append(this.point);
        builder.append(")");
        return builder.toString();
    }
}
