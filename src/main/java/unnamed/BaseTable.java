/*
 * Static width tables filled once in the class initializer. In digitPatterns, indices 0-9 hold the
 * odd forms and 10-19 their mirrored even forms.
 */
package unnamed;

/**
 * The UPC/EAN bar patterns (module widths) that the UPC writers draw: the start guard, the end
 * guard of UPC-E, and the ten digits in their odd (L) and even (G) parity forms.
 */
public class BaseTable {
    public static final int[] startGuard = {1, 1, 1};
    public static final int[] endGuard = {1, 1, 1, 1, 1, 1};
    public static final int[][] digitPatterns = new int[20][];

    static {
        int[][] odd = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
        };
        // Digit d is odd[d]; digit d + 10 is the same widths reversed (even parity).
        for (int d = 0; d < 10; d++) {
            // Indices 0-9 share the odd row arrays themselves rather than copies.
            digitPatterns[d] = odd[d];
            int[] even = new int[4];
            for (int j = 0; j < 4; j++) {
                // Mirrors the widths, e.g. digit 0's 3,2,1,1 becomes 1,1,2,3 at index 10.
                even[j] = odd[d][3 - j];
            }
            digitPatterns[d + 10] = even;
        }
    }
}
