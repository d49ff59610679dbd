/*
 * Immutable Gson-mapped profile with an email, a name, a blocked flag and a block reason. It adds
 * a Kotlin-style copy helper, field-wise equality, hashing and a text form. All four fields carry
 * @Expose, so they are kept when Gson serializes only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileInfo {
    @Expose
    @SerializedName("email")
    public final String email;
    @Expose
    @SerializedName("name")
    public final String name;
    @Expose
    @SerializedName("blocked")
    public final boolean blocked;
    @Expose
    @SerializedName("block_reason")
    public final String blockReason;

    public UserProfileInfo(String str, String str2, boolean z, String str3) {
        this.email = str;
        this.name = str2;
        this.blocked = z;
        this.blockReason = str3;
    }

    // The passed block reason is used: without bit 8 the copy gets str3.
    public static UserProfileInfo copy$default(UserProfileInfo userProfileInfo, String str, String str2, boolean z, String str3, int i) {
        // Each set mask bit keeps the original's field: 1 keeps email, 2 keeps name and 4 keeps
        // blocked. For example, a mask of 3 copies email and name and takes blocked and the reason
        // from the arguments.
        if ((i & 1) != 0) {
            str = userProfileInfo.email;
        }
        if ((i & 2) != 0) {
            str2 = userProfileInfo.name;
        }
        if ((i & 4) != 0) {
            z = userProfileInfo.blocked;
        }
        String reason = (i & 8) != 0 ? userProfileInfo.blockReason : str3;
        // With mask 0 the original is not read before this point, so a null original fails here
        // with NullPointerException.
        if (userProfileInfo == null) {
            throw null;
        }
        return new UserProfileInfo(str, str2, z, reason);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserProfileInfo) {
                UserProfileInfo userProfileInfo = (UserProfileInfo) obj;
                if (Intrinsics.areEqual(this.email, userProfileInfo.email) && Intrinsics.areEqual(this.name, userProfileInfo.name) && this.blocked == userProfileInfo.blocked && Intrinsics.areEqual(this.blockReason, userProfileInfo.blockReason)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.email;
        int i = 0;
        // Nulls count as 0 and blocked counts as 1 or 0. For example, email "a", a null name,
        // blocked true and a null reason give ((97 * 31) * 31 + 1) * 31 = 2889758.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean z = this.blocked;
        if (z) {
            z = true;
        }
        int i2 = (hashCode2 + (z ? 1 : 0)) * 31;
        String str3 = this.blockReason;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        StringBuilder q = BooleanVisibility.startBuilder("UserProfileInfo(email=");
        q.append(this.email);
        q.append(", name=");
        q.append(this.name);
        q.append(", blocked=");
        q.append(this.blocked);
        q.append(", blockReason=");
        // The builder holds everything up to "blockReason="; closeWithString gets the reason and
        // ")" and returns the final text.
        return BooleanVisibility.closeWithString(q, this.blockReason, ")");
    }
}
