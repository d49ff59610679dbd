/*
 * Gson-mapped value that pairs a tokenization type string with its parameters and provides value
 * equality, hashing and a readable text form.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GateWayTokenizationSpecification {
    /**
     * Written to and read from JSON under the key type when Gson honors Expose.
     */
    @Expose
    @SerializedName("type")
    public final String type;
    @Expose
    @SerializedName("parameters")
    public final TokenizationParameters parameters;

    public GateWayTokenizationSpecification(String type, TokenizationParameters parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    /**
     * Equal when both fields match. Intrinsics.areEqual treats two nulls as equal, so two
     * instances with null fields compare equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GateWayTokenizationSpecification) {
                GateWayTokenizationSpecification other = (GateWayTokenizationSpecification) obj;
                if (Intrinsics.areEqual(type, other.type) && Intrinsics.areEqual(parameters, other.parameters))
                    return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Combines as 31 * hash(type) + hash(parameters) and counts a null field as 0; with both
     * fields null the result is 0.
     */
    public int hashCode() {
        int result = 0;
        String type = this.type;
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        TokenizationParameters parameters = this.parameters;
        if (parameters != null) {
            result = parameters.hashCode();
        }
        return hashCode + result;
    }

    /**
     * Renders as GateWayTokenizationSpecification(type=..., parameters=...), and null fields print
     * as null.
     */
    public String toString() {
        StringBuilder sb = LayoutUtils.createStringBuilder("GateWayTokenizationSpecification(type=");
        sb.append(this.type);
        sb.append(", parameters=");
        sb.append(this.parameters);
        sb.append(")");
        return sb.toString();
    }
}
