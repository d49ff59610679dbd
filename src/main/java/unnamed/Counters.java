/*
 * Holds the running count, sum, minimum, maximum and last value of long samples.
 */
package unnamed;

public final class Counters {
   public long count;
   public long sum;
   public long minValue;
   public long maxValue;
   public long lastValue;
}
