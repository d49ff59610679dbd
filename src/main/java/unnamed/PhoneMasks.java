/*
 * Static factories for the two kinds of PhoneMask slot; the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

/** Builds the places of a phone mask. */
public final class PhoneMasks {

    private PhoneMasks() {
    }

    /** A place that takes one digit typed by the user. */
    public static PhoneMask empty() {
        // The '\0' is never read, since PhoneMaskSet reads the symbol only of fixed places.
        return new PhoneMask(true, '\0');
    }

    /** A place that always holds the given character. */
    public static PhoneMask symbol(char symbol) {
        return new PhoneMask(false, symbol);
    }
}
