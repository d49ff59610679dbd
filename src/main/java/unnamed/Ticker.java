/*
 * Keeps one self-reposting Runnable on a main-looper Handler. start posts it without delay, so the
 * first tick comes at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tick() on the main looper every periodMs milliseconds from start until stop. Starting a
 * running ticker changes nothing.
 */
public abstract class Ticker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMs;
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // A stop() called from inside tick() is still followed by the repost below; this check
            // turns that queued run into a no-op.
            if (running) {
                tick();
                // The repost happens after tick returns, so the gap between ticks is periodMs plus
                // the time tick takes.
                handler.postDelayed(this, periodMs);
            }
        }
    };

    protected Ticker(long periodMs) {
        this.periodMs = periodMs;
    }

    public final void start() {
        if (!running) {
            running = true;
            handler.post(step);
        }
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(step);
    }

    public final boolean isRunning() {
        return running;
    }

    protected abstract void tick();
}
