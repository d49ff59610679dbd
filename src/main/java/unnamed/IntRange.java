/*
 * Closed int range with step 1, built on Kotlin's IntProgression; a range is empty whenever first
 * exceeds last.
 */
package unnamed;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);
    public static final IntRange UNSET = null;

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override
    public Comparable getStart() {
        return Integer.valueOf(getFirst());
    }

    @Override
    public Comparable getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    @Override
    public boolean contains(Comparable value) {
        // Casts to Integer, so any other Comparable throws ClassCastException. Both bounds are
        // inclusive, so 1..3 contains 3.
        int i = (Integer) value;
        return getFirst() <= i && i <= getLast();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds, so 5..3 equals EMPTY; hashCode returns
        // -1 for every empty range to match.
        if (!isEmpty() || !((IntRange) obj).isEmpty()) {
            int i = getFirst();
            IntRange intRange = (IntRange) obj;
            if (i != intRange.getFirst() || getLast() != intRange.getLast()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
