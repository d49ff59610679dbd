/*
 * Static, non-instantiable helpers over CharSequence and String. indexOf takes a bit mask that
 * marks which optional arguments should be replaced by their defaults.
 */
package unnamed;

/**
 * Text helpers in the form of Kotlin's CharSequence functions.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static int length(CharSequence text) {
        return text.length();
    }

    /** The index of the last character (length - 1; -1 for empty text). */
    public static int getLastIndex(CharSequence text) {
        return text.length() - 1;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false when the prefix is longer than the text and true for an
        // empty prefix.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * The first index of ch at or after startIndex, or -1. startIndex (mask 2) defaults to 0 and
     * ignoreCase (mask 4) to false.
     */
    public static int indexOf(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask) {
        // Example: indexOf("aBc", 'b', 5, true, 2) ignores the 5 and starts at 0. ignoreCase stays
        // true because bit 4 is clear, so the result is 1. A negative startIndex is raised to 0.
        int start = (mask & 2) != 0 ? 0 : Math.max(startIndex, 0);
        boolean ignore = (mask & 4) == 0 && ignoreCase;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            // An exact match is tested first; lower-case comparison applies only when case is
            // ignored.
            if (c == ch || (ignore && Character.toLowerCase(c) == Character.toLowerCase(ch))) {
                return i;
            }
        }
        return -1;
    }
}
