/*
 * Immutable holder of the last payment method chosen. All three strings are set once by the
 * constructor and never checked, so a part that the method's type does not use can be null.
 */
package unnamed;

/**
 * The payment method the client chose last, kept across runs: type is the simple class name of the
 * PaymentMethodIcon, cardId the chosen card (card payments), secret the PIN code (PIN payments).
 */
public final class CachedPaymentMethod {

    public final String type;

    public final String cardId;

    public final String secret;

    public CachedPaymentMethod(String type, String cardId, String secret) {
        this.type = type;
        this.cardId = cardId;
        this.secret = secret;
    }
}
