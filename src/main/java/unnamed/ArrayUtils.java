/*
 * Provides binary searches over a sorted prefix of an int or long array, an equality check that
 * accepts null, and sizing helpers. The sizing helpers round a requested element count up to a
 * byte size of the form 2^k minus 12.
 */
package unnamed;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first i elements, which must be ascending, for i2. Returns the index of a
     * match, or ~insertionPoint when there is none. For example, {1,3,5} with i=3 and key 4
     * narrows to lo=2 and returns ~2 = -3. With duplicates, any matching index may come back.
     */
    public static int binarySearchInts(int[] iArr, int i, int i2) {
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            // The unsigned shift keeps the midpoint correct even when lo+hi overflows int.
            int i5 = (i4 + i3) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else if (i6 <= i2) {
                return i5;
            } else {
                i3 = i5 - 1;
            }
        }
        return ~i4;
    }

    /**
     * Same contract as binarySearchInts, applied to long values.
     */
    public static int binarySearchLongs(long[] jArr, int i, long j) {
        int i2 = i - 1;
        int i3 = 0;
        while (i3 <= i2) {
            int i4 = (i3 + i2) >>> 1;
            long j2 = jArr[i4];
            if (j2 < j) {
                i3 = i4 + 1;
            } else if (j2 <= j) {
                return i4;
            } else {
                i2 = i4 - 1;
            }
        }
        return ~i3;
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static int idealIntArraySize(int i) {
        return idealByteArraySize(i * 4) / 4;
    }

    public static int idealLongArraySize(int i) {
        return idealByteArraySize(i * 8) / 8;
    }

    /**
     * Returns the smallest 2^k-12, for k from 4 to 31, that is not below i, and returns i
     * unchanged when none fits. For example, idealIntArraySize(6) asks for 24 bytes, gets 52, and
     * so yields 13 ints.
     */
    public static int idealByteArraySize(int i) {
        for (int i2 = 4; i2 < 32; i2++) {
            if (i <= (1 << i2) - 12) {
                return (1 << i2) - 12;
            }
        }
        return i;
    }
}
