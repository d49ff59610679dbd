/*
 * One slot of a PhoneMaskSet, marked as either a typed digit or a fixed character.
 */
package unnamed;

/**
 * One place of a phone mask: either a digit the user types, or a fixed character (a symbol such as
 * '+', '(' or '-', or a fixed digit of the country code) that the mask writes itself.
 */
public final class PhoneMask {
    public final boolean digit;
    /**
     * Read only for fixed places; digit places built by PhoneMasks.empty carry '\0' here.
     */
    public final char symbol;

    public PhoneMask(boolean digit, char symbol) {
        this.digit = digit;
        this.symbol = symbol;
    }
}
