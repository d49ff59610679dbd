package unnamed;

import io.reactivex.functions.Function;

/**
 * Static argument checks and a shared identity function for RxJava. Each check returns its
 * argument unchanged when it passes, so it can wrap an expression inline.
 */
public final class Preconditions {
   public static final Function<Object, Object> IDENTITY = new Preconditions.IdentityFunction();

   public static <T> T requireNonNull(T object, String message) {
      if(object != null) {
         return object;
      } else {
         throw new NullPointerException(message);
      }
   }

   /**
    * Zero is rejected: requirePositive(0, "n") throws with the message "n > 0 required but it was
    * 0".
    */
   public static int requirePositive(int value, String name) {
      if(value > 0) {
         return value;
      } else {
         throw new IllegalArgumentException(name + " > 0 required but it was " + value);
      }
   }

   public static final class IdentityFunction implements Function<Object, Object> {
      @Override
      public Object apply(Object value) {
         return value;
      }
   }
}
