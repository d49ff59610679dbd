/*
 * Keeps one lazily created instance that implements TaskExecutor by forwarding every call to
 * mDelegate, which starts as a DefaultTaskExecutor. The two static Executor adapters fetch that
 * instance on each execute call, so they use whatever delegate is set at that moment.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

/**
 * Singleton that forwards all tasks to a replaceable delegate.
 */
public class AppTaskExecutor extends TaskExecutor {

    public static volatile AppTaskExecutor sInstance;

    public static final Executor diskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.executeOnDiskIO(command);
        }
    };

    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.postToMainThread(command);
        }
    };

    public TaskExecutor mDefaultTaskExecutor;
    public TaskExecutor mDelegate;

    public AppTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    public static AppTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        // The lock is taken only while sInstance is still null, and the second test stops two
        // racing threads from each creating an instance. Because sInstance is volatile, threads
        // that skip the lock see a fully built object.
        synchronized (AppTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new AppTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }
}
