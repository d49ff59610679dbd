package unnamed;

/**
 * Immutable step of the encoding search. Each operation returns a new state and links a new token
 * onto the chain in node.
 */
public final class EncodingState {
    public static final EncodingState START = new EncodingState(EncodingToken.EMPTY, 0, 0, 0);

    /** Current encoding path; cannot be null. */
    public final EncodingToken node;

    /** Current encoding mode. */
    public final int mode;

    /** Number of bytes in the pending byte run. */
    public final int length;

    /** Number of bits that have been encoded in the current path. */
    public final int cost;

    public EncodingState(EncodingToken node, int mode, int length, int cost) {
        this.node = node;
        this.mode = mode;
        this.length = length;
        this.cost = cost;
    }

    /**
     * Adds one byte to the pending run and charges its bits up front.
     */
    public EncodingState advance(int encodedBytes) {
        EncodingToken n = node;
        int m = mode;
        int c = cost;

        // Modes 4 and 2 latch back to mode 0 before a byte run.
        if (m == 4 || m == 2) {
            int latch = EncodingModes.LATCH_TABLE[m][0];
            n = new ValueToken(n, latch & 0xffff, latch >> 16);
            c += latch >> 16;
            m = 0;
        }

        // The 1st and 32nd bytes of a run cost 18 bits, the 63rd costs 9, and the rest cost 8. For
        // example, a 3-byte run costs 18 + 8 + 8 = 34 bits.
        int point = length == 0 || length == 31 ? 18 : length == 62 ? 9 : 8;
        EncodingState next = new EncodingState(n, m, length + 1, c + point);

        // A run that reaches 2078 bytes is closed at once. encodedBytes + 1 counts the byte just
        // added.
        if (next.length == 2078) {
            next = next.flushRun(encodedBytes + 1);
        }
        return next;
    }

    /**
     * An empty run returns this unchanged. The run starts at encodedBytes - length; for example,
     * 10 - 4 gives 6. Cost is unchanged because advance already charged the bits.
     */
    public EncodingState flushRun(int encodedBytes) {
        if (length == 0) {
            return this;
        }
        return new EncodingState(
                new ByteRunToken(node, encodedBytes - length, length),
                mode,
                0,
                cost
        );
    }

    /**
     * Check if we can replace {@code other} from now on.
     */
    public boolean fitsWithin(EncodingState other) {
        // A latch table entry holds the code in its low 16 bits and its bit cost in its high 16
        // bits.
        int thisCost = cost + (EncodingModes.LATCH_TABLE[mode][other.mode] >> 16);
        int otherCost = other.cost;

        // Adds a 10-bit penalty when other has a pending run and this has none, or a longer one.
        if (other.length > 0 && (length == 0 || length > other.length)) {
            thisCost += 10;
        }
        return thisCost <= otherCost;
    }

    public EncodingState transition(int newMode, int value) {
        // Latch to the new mode first when it differs from the current one.

        int c = cost;
        EncodingToken n = node;
        int m = mode;

        if (newMode != m) {
            int latch = EncodingModes.LATCH_TABLE[m][newMode];
            n = new ValueToken(n, latch & 0xffff, latch >> 16);
            c += latch >> 16;
        }

        // Mode 2 codes are 4 bits wide and the other modes use 5. The result has no pending run.
        int length = newMode == 2 ? 4 : 5;
        return new EncodingState(
                new ValueToken(n, value, length),
                newMode,
                0,
                c + length
        );
    }

    public EncodingState transitionWith(int newMode, int value) {
        // Shift for a single value while staying in the current mode.

        EncodingToken n = node;
        int m = mode;

        // The shift code uses the width of the current mode, and the shifted value always takes 5
        // bits. The mode does not change.
        int length = mode == 2 ? 4 : 5;
        int latch = EncodingModes.SHIFT_TABLE[m][newMode];
        n = new ValueToken(n, latch, length);

        return new EncodingState(
                new ValueToken(n, value, 5),
                m,
                0,
                cost + length + 5
        );
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncodingModes.MODE_NAMES[mode], cost, length);
    }
}
