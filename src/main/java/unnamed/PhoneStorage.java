/*
 * Read-only access to the stored client phone, both raw and as "+"-prefixed digits.
 */
package unnamed;

/** The client's phone number, as entered at registration. */
public interface PhoneStorage {

    String getClientPhone();

    /** Only the digits, with "+" in front. */
    String getFormattedPhone();

    /**
     * Returns the raw phone as stored, not the formatted one.
     */
    default String getPhone() {
        return getClientPhone();
    }
}
