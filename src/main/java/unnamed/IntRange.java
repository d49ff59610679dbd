package unnamed;

/**
 * Closed integer range with step 1. Any range where first > last is empty.
 */
public final class IntRange extends IntProgression implements ClosedRange {
    public static final IntRange EMPTY = new IntRange(1, 0);
    public static final IntRange UNSET = null;

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override
    public Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds. For example, 5..2 equals 1..0.
        if (!isEmpty() || !((IntRange) obj).isEmpty()) {
            int i = this.first;
            IntRange intRange = (IntRange) obj;
            if (i != intRange.first || this.last != intRange.last) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, matching equals.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
