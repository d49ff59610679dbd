/*
 * Fixes the generic Callback type to Integer results, adding no members.
 */
package unnamed;

public interface IntegerCallback extends Callback<Integer> {
}
