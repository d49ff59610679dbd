package unnamed;

import java.util.concurrent.Callable;

public final class ThreadTrackingTask extends z22 implements Callable {
   public static final long serialVersionUID = 1811839108042568751L;

   public ThreadTrackingTask(Runnable runnable) {
      super(runnable);
   }

   public Object call() {
      // The running thread is recorded before the runnable starts. The finally block resets the
      // state even if the runnable throws.
      this.f = Thread.currentThread();

      try {
         this.e.run();
      } finally {
         this.lazySet(z22.g);
         this.f = null;
      }

      return null;
   }
}
