/*
 * Reads and writes the client's remembered payment method and location-sharing flag. The two
 * default methods are the payment getter and setter under the names callers use.
 */
package unnamed;

/**
 * The client's own choices kept across runs: the last payment method and whether the client's
 * location is given to the driver.
 */
public interface SettingsSource {

    CachedPaymentMethod getCachedPayment();

    void setCachedPayment(CachedPaymentMethod value);

    boolean isProvideLocToDr();

    void setProvideLocToDr(boolean value);

    default CachedPaymentMethod getCachedPaymentMethod() {
        return getCachedPayment();
    }

    default void saveCachedPaymentMethod(CachedPaymentMethod value) {
        setCachedPayment(value);
    }
}
