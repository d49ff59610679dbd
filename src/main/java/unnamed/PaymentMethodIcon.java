/*
 * Models the kinds of payment method a user can pick: card, cash, corporate cash, PIN code, Google
 * Pay and balance. getIconRes maps each kind to a drawable resource. The fieldless kinds are used
 * through shared INSTANCE singletons, while card, PIN code and Google Pay carry data. Every
 * subclass goes through the protected marker constructor into the no-arg base constructor.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import telsanix.liner.R;

public abstract class PaymentMethodIcon {
    public PaymentMethodIcon() {}

    /**
     * Picks the icon by instanceof checks on the concrete subclass; for a card, the brand then
     * narrows it to a brand logo.
     */
    public final int getIconRes() {
        if (this instanceof PaymentMethodIcon.CardIcon) {
            PaymentMethodIcon.CardIcon card = (PaymentMethodIcon.CardIcon) this;
            int iconRes;
            // Switches on ordinal, so reordering or inserting CardBrand constants silently changes
            // which logo each brand gets; UNKNOWN (ordinal 4) gets the generic card icon.
            switch (card.brand.ordinal()) {
                case 0:
                    iconRes = R.drawable.ic_visa;
                    break;
                case 1:
                    iconRes = R.drawable.ic_mastercard;
                    break;
                case 2:
                    iconRes = R.drawable.ic_mir_logo;
                    break;
                case 3:
                    iconRes = R.drawable.ic_maestro;
                    break;
                case 4:
                    iconRes = R.drawable.ic_credit_card_vector_new;
                    break;
                default:
                    // Unreachable with the five current constants; a sixth brand would land here
                    // and throw.
                    throw new NoWhenBranchMatchedException();
            }

            return iconRes;
        } else if (this instanceof PaymentMethodIcon.CashIcon) {
            return R.drawable.ic_cash_vector_new;
        } else if (this instanceof PaymentMethodIcon.CorpCashIcon) {
            return R.drawable.ic_cash_vector_new_corp;
        } else if (this instanceof PaymentMethodIcon.PinCodeIcon) {
            return R.drawable.ic_pin_code;
        } else if (this instanceof PaymentMethodIcon.GooglePayIcon) {
            return R.drawable.ic_google_pay_mark_800_gray;
        } else if (this instanceof PaymentMethodIcon.BalanceIcon) {
            return R.drawable.balance_kg;
        } else {
            // Any subclass not listed above throws instead of returning a resource id.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Every nested subclass calls this with a null marker; the marker is not read.
     */
    public PaymentMethodIcon(DefaultConstructorMarker marker) {
        this();
    }

    public static final class BalanceIcon extends PaymentMethodIcon {
        /**
         * Shared instance; BalanceIcon has no state, so one instance serves every use.
         */
        public static final PaymentMethodIcon.BalanceIcon INSTANCE = new PaymentMethodIcon.BalanceIcon();

        public BalanceIcon() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class GooglePayIcon extends PaymentMethodIcon {
        public final String label;

        public GooglePayIcon() {
            this((String) null, 1);
        }

        public GooglePayIcon(String label, int flags) {
            super((DefaultConstructorMarker) null);

            int defaultsMask = flags & 1;
            // The label argument is ignored; the field always stays null.
            this.label = null;
        }
    }

    public static final class PinCodeIcon extends PaymentMethodIcon {
        public final String code;

        public PinCodeIcon() {
            this((String) null);
        }

        public PinCodeIcon(String code) {
            super((DefaultConstructorMarker) null);
            this.code = code;
        }
    }

    public static final class CorpCashIcon extends PaymentMethodIcon {
        public static final PaymentMethodIcon.CorpCashIcon INSTANCE = new PaymentMethodIcon.CorpCashIcon();

        public CorpCashIcon() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class CardIcon extends PaymentMethodIcon {
        public final String holderName;
        public final String maskedPan;
        public final boolean isVirtual;
        /**
         * The only CardIcon field getIconRes reads; holder name, masked number and the virtual
         * flag do not affect the icon.
         */
        public final PaymentMethodIcon.CardIcon.CardBrand brand;

        public CardIcon(PaymentMethodIcon.CardIcon.CardBrand brand, String maskedPan, String holderName, boolean isVirtual, int flags) {
            super((DefaultConstructorMarker) null);
            this.brand = brand;
            this.maskedPan = maskedPan;
            this.holderName = holderName;
            this.isVirtual = isVirtual;
        }

        public static enum CardBrand {
            VISA,
            MASTER_CARD,
            MIR,
            MAESTRO,
            UNKNOWN;

            /**
             * Singleton companion holder for CardBrand; it has no members.
             */
            public static final PaymentMethodIcon.CardIcon.CardBrand.Companion COMPANION = new PaymentMethodIcon.CardIcon.CardBrand.Companion((DefaultConstructorMarker) null);

            public static final class Companion {
                public Companion(DefaultConstructorMarker marker) {
                }
            }
        }
    }

    public static final class CashIcon extends PaymentMethodIcon {
        public static final PaymentMethodIcon.CashIcon INSTANCE = new PaymentMethodIcon.CashIcon();

        public CashIcon() {
            super((DefaultConstructorMarker) null);
        }
    }
}
