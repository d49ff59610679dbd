/*
 * Runs blocks on the Android main thread through one shared Handler, either as soon as possible or
 * after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

public final class MainThreadExecutor implements Navigation {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void post(ResultSupplier<Unit> supplier) {
        mainHandler.post(new PostRunnable(supplier));
    }

    public void postDelayed(Navigation.Result delay, ResultSupplier<Unit> block) {
        // The delay must be a Navigation.Result.Success whose code gives the milliseconds; any
        // other Result fails the cast.
        mainHandler.postDelayed(new DelayedRunnable(block), ((Navigation.Result.Success)delay).code);
    }
}
