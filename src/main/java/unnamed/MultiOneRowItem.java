/*
 * Gson-mapped record of one row. It holds an id, a resource type, city, street and house, a
 * description, weight, rate, x and y coordinates, and a from value, each bound to its JSON key.
 * equals, hashCode and toString cover all eleven fields in declaration order. Null fields count as
 * equal and hash as 0, so items parsed from identical JSON compare equal. @Expose only matters
 * when the Gson instance excludes fields that lack it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MultiOneRowItem {
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("res_type")
    @Expose
    public String resType;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("street")
    @Expose
    public String street;
    @SerializedName("house")
    @Expose
    public String house;
    @SerializedName("desc")
    @Expose
    public String desc;
    @SerializedName("weight")
    @Expose
    public String weight;
    @SerializedName("rate")
    @Expose
    public Integer rate;
    @SerializedName("x")
    @Expose
    public String coordX;
    @SerializedName("y")
    @Expose
    public String coordY;

    @SerializedName("from")
    @Expose
    public String from;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof MultiOneRowItem) {
            MultiOneRowItem item = (MultiOneRowItem)other;
            // Intrinsics.areEqual is a null-safe equals, so two null fields match.
            return Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.resType, item.resType) && Intrinsics.areEqual(this.city, item.city) && Intrinsics.areEqual(this.street, item.street) && Intrinsics.areEqual(this.house, item.house) && Intrinsics.areEqual(this.desc, item.desc) && Intrinsics.areEqual(this.weight, item.weight) && Intrinsics.areEqual(this.rate, item.rate) && Intrinsics.areEqual(this.coordX, item.coordX) && Intrinsics.areEqual(this.coordY, item.coordY) && Intrinsics.areEqual(this.from, item.from);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        Integer idValue = this.id;
        int fromHash = 0;
        // Uses the usual 31-multiplier fold in declaration order, and int overflow simply wraps.
        // An item with every field null hashes to 0.
        int hash = ((idValue != null ? idValue.hashCode() : 0) * 31 + (this.resType != null ? this.resType.hashCode() : 0)) * 31;
        String text = this.city;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.street;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.house;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.desc;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.weight;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Integer rateValue = this.rate;
        hash = (hash + (rateValue != null ? rateValue.hashCode() : 0)) * 31;
        text = this.coordX;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.coordY;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        String fromValue = this.from;
        if (fromValue != null) {
            fromHash = fromValue.hashCode();
        }

        // from is added last without a multiply, so it is the lowest-order term.
        return hash + fromHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the coordinate fields under their JSON names x and y, not their Java names.
        builder.append("MultiOneRowItem(id=").append(this.id).append(", resType=").append(this.resType).append(", city=").append(this.city).append(", street=").append(this.street).append(", house=").append(this.house).append(", desc=").append(this.desc).append(", weight=").append(this.weight).append(", rate=").append(this.rate).append(", x=").append(this.coordX).append(", y=").append(this.coordY).append(", from=").append(from).append(")");
        return builder.toString();
    }
}
