/*
 * Decodes ZigZag-encoded 64-bit and 32-bit values back to signed numbers.
 */
package unnamed;

public final class ZigZag {
    // Maps 0, 1, 2, 3, ... back to 0, -1, 1, -2, ...
    public static long decodeZigZag64(final long s) {
        return s >>> 1 ^ -(s & 1L);
    }

    public static int decodeZigZag32(final int n) {
        return n >>> 1 ^ -(n & 0x1);
    }
}
