/*
 * Immutable value that holds card authentication methods and card networks. Gson serialises it
 * under the JSON keys allowedAuthMethods and allowedCardNetworks, and equals, hashCode and
 * toString treat both lists by value.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BaseCardPaymentMethodParameters {
    @Expose
    @SerializedName("allowedAuthMethods")
    public final List<String> authMethods;
    @Expose
    @SerializedName("allowedCardNetworks")
    public final List<String> cardNetworks;

    public BaseCardPaymentMethodParameters(final List<String> authMethods, final List<String> cardNetworks) {
        // Only cardNetworks is checked here. authMethods may be null, and the null-safe equals and
        // hashCode below handle that.
        if (cardNetworks == null) {
            Intrinsics.checkNotNullParameter(cardNetworks, "cardNetworks");
            throw null;
        }
        this.authMethods = authMethods;
        this.cardNetworks = cardNetworks;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BaseCardPaymentMethodParameters) {
                final BaseCardPaymentMethodParameters baseCardPaymentMethodParameters = (BaseCardPaymentMethodParameters)other;
                // Intrinsics.areEqual treats two nulls as equal, so objects whose authMethods are
                // both null can still be equal.
                if (Intrinsics.areEqual(this.authMethods, baseCardPaymentMethodParameters.authMethods) && Intrinsics.areEqual(this.cardNetworks, baseCardPaymentMethodParameters.cardNetworks)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final List<String> authMethods = this.authMethods;
        int hashCode = 0;
        int hashCode2;
        if (authMethods != null) {
            hashCode2 = authMethods.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        // This is the usual combination with a multiplier of 31, and null counts as 0. For
        // example, a null authMethods with an empty cardNetworks list gives 0 * 31 + 1 = 1.
        final int n = hashCode2 * 31;
        final List<String> cardNetworks = this.cardNetworks;
        if (cardNetworks != null) {
            hashCode = cardNetworks.hashCode();
        }
        return n + hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder builder = BooleanVisibility.stringBuilder("BaseCardPaymentMethodParameters(authMethods=");
        // The cast to Object selects append(Object), which prints a null list as null.
        builder.append((Object)this.authMethods);
        builder.append(", cardNetworks=");
        builder.append((Object)this.cardNetworks);
        builder.append(")");
        return builder.toString();
    }
}
