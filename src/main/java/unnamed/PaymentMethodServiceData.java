/*
 * Immutable value describing the payment methods on offer, the saved cards, and whether bonuses
 * and adding a card are available. It provides field-wise equality, hashing and a text form.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodServiceData {
    public final List<PaymentMethodIcon.CardIcon> cards;
    public final boolean isBonusAvailable;
    public final boolean isCardAddAvailable;
    public final List<PaymentMethodIcon> methods;

    public PaymentMethodServiceData(List<? extends PaymentMethodIcon> list, List<PaymentMethodIcon.CardIcon> list2, boolean z, boolean z2) {
        // Only cards is required: a null cards list fails with an exception naming "cards", while
        // a null methods list is accepted. Both lists are stored as given, without copying.
        if (list2 != null) {
            this.methods = (List<PaymentMethodIcon>) list;
            this.cards = list2;
            this.isBonusAvailable = z;
            this.isCardAddAvailable = z2;
        } else {
            Intrinsics.checkNotNullParameter(list2, "cards");
            throw null;
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentMethodServiceData) {
                PaymentMethodServiceData paymentMethodServiceData = (PaymentMethodServiceData) obj;
                if (Intrinsics.areEqual(this.methods, paymentMethodServiceData.methods) && Intrinsics.areEqual(this.cards, paymentMethodServiceData.cards) && this.isBonusAvailable == paymentMethodServiceData.isBonusAvailable && this.isCardAddAvailable == paymentMethodServiceData.isCardAddAvailable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<PaymentMethodIcon> list = this.methods;
        int i = 0;
        // Fields fold in with a factor of 31, and booleans count as 1 or 0. For example, null
        // methods, empty cards (hash 1), bonus true and card add false give ((0 * 31 + 1) * 31 +
        // 1) * 31 + 0 = 992.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<PaymentMethodIcon.CardIcon> list2 = this.cards;
        if (list2 != null) {
            i = list2.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.isBonusAvailable;
        if (z) {
            z = true;
        }
        int i3 = (i2 + (z ? 1 : 0)) * 31;
        boolean z2 = this.isCardAddAvailable;
        if (z2) {
            z2 = true;
        }
        return i3 + (z2 ? 1 : 0);
    }

    public String toString() {
        StringBuilder q = BooleanVisibility.startBuilder("PaymentMethodServiceData(methods=");
        q.append(this.methods);
        q.append(", cards=");
        q.append(this.cards);
        q.append(", isBonusAvailable=");
        q.append(this.isBonusAvailable);
        q.append(", isCardAddAvailable=");
        // The last flag and the closing ")" go to closeWithBoolean, which returns the final
        // string.
        return BooleanVisibility.closeWithBoolean(q, this.isCardAddAvailable, ")");
    }
}
