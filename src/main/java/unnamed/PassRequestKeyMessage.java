/*
 * Gson data holder for a key and a message string, both exposed under the same JSON names, with
 * value equality over the two fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PassRequestKeyMessage {
    @SerializedName("key")
    @Expose
    public String key;

    @SerializedName("message")
    @Expose
    public String message;

    public boolean equals(Object o) {
        if (this != o) {
            // Two messages are equal when both fields match, and two nulls count as a match.
            return (o instanceof PassRequestKeyMessage) && Intrinsics.areEqual(this.key, ((PassRequestKeyMessage) o).key) && Intrinsics.areEqual(this.message, ((PassRequestKeyMessage) o).message);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.key;
        int i = 0;
        // The key's hash is multiplied by 31 and the message's hash is added, with null counting
        // as 0: key "a" (97) and message null give 97*31 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.message;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder l = BooleanVisibility.builder("PassRequestKeyMessage(key=");
        l.append(this.key);
        l.append(", message=");
        return BooleanVisibility.buildString(l, this.message, ")");
    }
}
