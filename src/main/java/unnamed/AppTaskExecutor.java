package unnamed;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards all tasks to a replaceable delegate.
 */
public class AppTaskExecutor extends n6 {

    /**
     * This is volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile AppTaskExecutor sInstance;

    /**
     * The delegate is looked up on every call, so replacing mDelegate also redirects later tasks
     * sent through these static executors.
     */
    public static final Executor diskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.c(command);
        }
    };

    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().mDelegate.a(command);
        }
    };

    public n6 mDefaultTaskExecutor;
    /**
     * This starts as mDefaultTaskExecutor. All three overrides forward to it.
     */
    public n6 mDelegate;

    public AppTaskExecutor() {
        mDefaultTaskExecutor = new m6();
        mDelegate = mDefaultTaskExecutor;
    }

    public static AppTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (AppTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new AppTaskExecutor();
            }
        }
        return sInstance;
    }

    @Override
    public void a(Runnable runnable) {
        mDelegate.a(runnable);
    }

    @Override
    public boolean b() {
        return mDelegate.b();
    }

    @Override
    public void c(Runnable runnable) {
        mDelegate.c(runnable);
    }
}
