/*
 * Serializable, mutable pair of int bounds with value equality and a readable text form.
 */
package unnamed;

import java.io.Serializable;

public class Range implements Serializable {
   public int from;
   public int to;

   public Range(int from, int to) {
      this.from = from;
      this.to = to;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (other != null) {
         Class otherClass = other.getClass();
         // Requires an exact class match, so a subclass instance never equals a Range even when
         // its bounds match.
         if (Range.class == otherClass) {
            Range range = (Range)other;
            boolean result;
            if (this.from != range.from) {
               result = false;
            } else {
               result = equal;
               if (this.to != range.to) {
                  result = false;
               }
            }

            return result;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Equal ranges always hash alike. For example, Range(2, 5) gives 2*31+5 = 67. Collisions can
      // happen: Range(0, 67) also gives 67.
      return this.from * 31 + this.to;
   }

   @Override
   public String toString() {
      // Produces text such as Range{from=2, to=5}.
      StringBuilder builder = new StringBuilder();
      builder.append("Range{from=");
      builder.append(this.from);
      builder.append(", to=");
      builder.append(this.to);
      builder.append('}');
      return builder.toString();
   }
}
