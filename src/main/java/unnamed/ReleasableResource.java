/*
 * The private constructor limits subclasses to nested ones such as ReleaseGuard. ReleaseGuard's
 * volatile flag makes a release on one thread visible to throwIfReleased on another.
 */
package unnamed;

public abstract class ReleasableResource {
   
   private ReleasableResource() {
   }
   
   /**
    * Throws if the resource has already been released.
    */
   public abstract void throwIfReleased();
   
   public static class ReleaseGuard extends ReleasableResource {
      // Whether the resource has been released.
      public volatile boolean released;
      
      @Override
      public void throwIfReleased() {
         if (released) {
            throw new IllegalStateException("Already released");
         }
      }
   }
}
