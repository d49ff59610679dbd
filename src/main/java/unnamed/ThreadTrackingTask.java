package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that records the running thread, runs the wrapped runnable, then marks itself FINISHED.
 */
public final class ThreadTrackingTask extends DirectTask implements Callable {
   public static final long serialVersionUID = 1811839108042568751L;

   public ThreadTrackingTask(Runnable runnable) {
      super(runnable);
   }

   public Object call() {
      this.runner = Thread.currentThread();

      try {
         this.runnable.run();
      } finally {
         this.lazySet(DirectTask.FINISHED);
         this.runner = null;
      }

      return null;
   }
}
