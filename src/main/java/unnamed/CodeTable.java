/*
 * Holds a fixed public array of ten int codes.
 */
package unnamed;

public final class CodeTable extends BaseTable
{
    public static final int[] codes = new int[] {
        56, 52, 50, 49, 44, 38, 35, 42, 41, 37
    };
}
