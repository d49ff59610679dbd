/*
 * Provides an RxJava Scheduler that runs work on the Android main thread. It is built once, when
 * the class initializes, from the nested holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.util.ExceptionHelper;

public final class Schedulers {

  /**
   * The static initializer has already rejected a null scheduler, so this check only repeats that
   * rule.
   */
  public static Scheduler getScheduler() {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    return scheduler;
  }

  public static final Scheduler scheduler;

  static {
      Scheduler mainThread;
      try {
          // Reading the holder field runs the holder's own initializer first.
          mainThread = SchedulerHolder.mainScheduler;
          if (mainThread == null) {
              throw new NullPointerException("Scheduler Callable returned null");
          }
      }
      catch (Throwable threw)
      {
          // Errors are rethrown as they are. Checked exceptions are wrapped in a RuntimeException,
          // which fails the class initialization.
          throw ExceptionHelper.wrapOrThrow(threw);
      }

      scheduler = mainThread;
  }

  public static final class SchedulerHolder
  {
      public static final Scheduler mainScheduler;
      static
      {
          // The false flag means the scheduler posts ordinary messages, not asynchronous ones.
          mainScheduler = AndroidSchedulers.from(Looper.getMainLooper(), false);
      }
  }
}
