/*
 * Holds one promo friend record as read from JSON by Gson, with value equality, hashing and a
 * readable toString over its three fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PromoFriend {
    /**
     * Fields start as null and are final; Gson fills them reflectively during deserialization, so
     * a missing key leaves null.
     */
    @Expose
    @SerializedName("dt")
    public final String dt = null;
    @Expose
    @SerializedName("name")
    public final String name = null;
    @Expose
    @SerializedName("phone")
    public final String phone = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PromoFriend)) return false;
        PromoFriend promoFriend = (PromoFriend) obj;
        // Intrinsics.areEqual compares null-safely, so two records with the same fields, nulls
        // included, are equal.
        return Intrinsics.areEqual(dt, promoFriend.dt) && Intrinsics.areEqual(name, promoFriend.name) && Intrinsics.areEqual(phone, promoFriend.phone);
    }

    @Override
    public int hashCode() {
        // Nulls hash to 0 and each field is folded in with 31, so an all-null record hashes to 0,
        // consistent with equals.
        int result = dt != null ? dt.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = BooleanVisibility.newBuilder("PromoFriend(dt=");
        sb.append(dt);
        sb.append(", name=");
        sb.append(name);
        sb.append(", phone=");
        return BooleanVisibility.appendAndBuild(sb, phone, ")");
    }
}
