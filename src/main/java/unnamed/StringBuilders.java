/*
 * A factory that returns a new StringBuilder already holding the given text.
 */
package unnamed;

/**
 * Starts a StringBuilder with a text.
 */
public final class StringBuilders {
    public static StringBuilder createStringBuilder(String start) {
        return new StringBuilder(start);
    }
}
