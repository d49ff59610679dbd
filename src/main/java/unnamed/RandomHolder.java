/*
 * A BaseHolder that owns one RandomThreadLocal, so each thread gets its own Random.
 */
package unnamed;

public final class RandomHolder extends BaseHolder {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();
}
