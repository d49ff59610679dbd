/*
 * Padding modes whose shouldApply result is chosen by ordinal(), so reordering the constants
 * changes behaviour.
 */
package unnamed;

public enum PaddingMode {
    NORMAL,
    ALWAYS,
    NEVER,
    NOT_NEGATIVE,
    EXCEEDS_PAD;

    public boolean shouldApply(boolean hasStartPadding, boolean hasEndPadding, boolean shouldExceedPad) {
        int offset = ordinal();
        if (offset == 0) {
            return !hasStartPadding || !hasEndPadding;
        }
        // NEVER and NOT_NEGATIVE return true only when there is no end padding and shouldExceedPad
        // is false; ALWAYS and EXCEEDS_PAD always return true.
        if (offset != 1 && offset != 4) {
            return (hasEndPadding || shouldExceedPad) ? false : true;
        }
        return true;
    }

}
