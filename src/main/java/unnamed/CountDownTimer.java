/*
 * Runs a restartable countdown on an Android Handler. start records an absolute stop time on the
 * elapsed-realtime clock and posts one message with no delay. Each handled message calls onTick
 * with the time left, then posts itself again so that ticks stay on interval boundaries. When the
 * time left reaches zero, onFinish runs and nothing more is posted. The handler reaches the timer
 * only through a weak reference, and it checks the cancelled flag on every message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public abstract class CountDownTimer {
    public long countDownInterval;
    public CountDownHandler handler;
    public boolean cancelled;
    /**
     * Every message posted for this timer uses this code, which is what lets start remove pending
     * ticks from an earlier run.
     */
    public final int MSG = 1;
    public long millisInFuture;
    /**
     * Absolute deadline on the SystemClock.elapsedRealtime clock, so changes to the wall clock do
     * not shift it.
     */
    public long stopTimeInFuture;

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    /**
     * A zero or negative duration calls onFinish synchronously and posts nothing. Otherwise the
     * first onTick comes from the first handled message, not from this call.
     */
    public final synchronized CountDownTimer start(long millisInFuture, long countDownInterval) {
        if (this.handler != null) {
            this.handler.removeMessages(this.MSG);
        }
        this.handler = new CountDownHandler(new WeakReference(this));
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.cancelled = false;
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // For example, start(10000, 1000) called at elapsed time 5000 gives a stop time of 15000.
        this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
        Handler handler = this.handler;
        if (handler != null) {
            Message message = null;
            Handler handler2 = this.handler;
            if (handler2 != null) {
                message = handler2.obtainMessage(this.MSG);
            }
            handler.sendMessage(message);
        }
        return this;
    }

    /**
     * Being static, the handler holds no implicit reference to the timer; its no-argument Handler
     * constructor binds it to the Looper of the thread that calls start.
     */
    public static final class CountDownHandler extends Handler {
        public final WeakReference<CountDownTimer> timerRef;

        public CountDownHandler(WeakReference<CountDownTimer> timerRef2) {
            this.timerRef = timerRef2;
        }

        @Override
        public void handleMessage(Message msg) {
            Integer num;
            synchronized (this) {
                CountDownTimer countDownTimer = (CountDownTimer) this.timerRef.get();
                // A cancelled timer gets no callback and no repost, which ends the message loop.
                if (!CoroutineUtils.isTrue(countDownTimer != null ? Boolean.valueOf(countDownTimer.cancelled) : null)) {
                    CountDownTimer countDownTimer2 = (CountDownTimer) this.timerRef.get();
                    long nextDelay = 0;
                    // Despite its name, this holds the time remaining until stopTimeInFuture; zero
                    // or less means the countdown is over.
                    long elapsed = CoroutineUtils.unboxLongOrDefault(countDownTimer2 != null ? Long.valueOf(countDownTimer2.stopTimeInFuture) : null, 0) - SystemClock.elapsedRealtime();
                    if (elapsed <= 0) {
                        CountDownTimer countDownTimer3 = (CountDownTimer) this.timerRef.get();
                        if (countDownTimer3 != null) {
                            countDownTimer3.onFinish();
                            return;
                        }
                        return;
                    }
                    long millisLeft = elapsed;
                    // The time spent inside onTick is measured so that it can be subtracted from
                    // the next delay.
                    long start = SystemClock.elapsedRealtime();
                    CountDownTimer countDownTimer4 = (CountDownTimer) this.timerRef.get();
                    if (countDownTimer4 != null) {
                        countDownTimer4.onTick(millisLeft);
                    }
                    long delay = SystemClock.elapsedRealtime() - start;
                    CountDownTimer countDownTimer5 = (CountDownTimer) this.timerRef.get();
                    // While at least one full interval remains, the next tick is aimed one
                    // interval after this one.
                    if (millisLeft >= CoroutineUtils.unboxLongOrDefault(countDownTimer5 != null ? Long.valueOf(countDownTimer5.countDownInterval) : null, 0)) {
                        CountDownTimer countDownTimer6 = (CountDownTimer) this.timerRef.get();
                        // With interval 1000 and an onTick that took 30, the delay is 970. If
                        // onTick took 2500, the loop below turns -1500 into -500 and then 500.
                        long delay2 = CoroutineUtils.unboxLongOrDefault(countDownTimer6 != null ? Long.valueOf(countDownTimer6.countDownInterval) : null, 0) - delay;
                        // skip whole intervals that the tick callback overran
                        while (delay2 < 0) {
                            CountDownTimer countDownTimer8 = (CountDownTimer) this.timerRef.get();
                            delay2 += CoroutineUtils.unboxLongOrDefault(countDownTimer8 != null ? Long.valueOf(countDownTimer8.countDownInterval) : null, 0);
                        }
                        nextDelay = delay2;
                    } else {
                        // Less than one interval remains, so the next message is aimed at the stop
                        // time itself, where it will trigger onFinish. For example, 400 left with
                        // an onTick of 30 gives 370, and the result is clamped at 0.
                        nextDelay = millisLeft - delay;
                        if (nextDelay < 0) {
                            nextDelay = 0;
                        }
                    }
                    CountDownTimer countDownTimer7 = (CountDownTimer) this.timerRef.get();
                    if (countDownTimer7 != null) {
                        num = Integer.valueOf(countDownTimer7.MSG);
                    } else {
                        num = null;
                    }
                    sendMessageDelayed(obtainMessage(CoroutineUtils.unboxIntOrDefault(num, 0)), nextDelay);
                }
            }
        }
    }
}
