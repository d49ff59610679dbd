/*
 * Plays a sound and, if asked, a vibration when a car's status changes. The constructor builds a
 * two-stream SoundPool, creates a one-shot vibration waveform on API 26 and later, and starts
 * loading both clips. onCarStatusChanged picks a clip by the status ordinal, then fetches the
 * system vibrator and plays the pattern with the API the device level supports.
 */
package unnamed;

import android.content.Context;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class AlertPlayer implements CarFoundListener {
    public final Context context;
    public final SoundPool soundPool;
    public final VibrationEffect vibrationEffect;
    public final int carFoundSoundId;
    public final int carArrivedSoundId;

    public AlertPlayer(Context applicationContext) {
        this.context = applicationContext;
        if (Build.VERSION.SDK_INT >= 21) {
            // Two streams let the found and arrived clips sound at the same time.
            soundPool = new SoundPool.Builder().setMaxStreams(2).build();
        } else {
            soundPool = new SoundPool(2, 3, 0);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // Timings alternate off and on in milliseconds, starting with off, so this gives
            // pulses of 150, 500 and 100 ms; repeat index -1 plays the pattern once.
            vibrationEffect = VibrationEffect.createWaveform(ArraysKt.toLongArray(new Long[]{0L, 150L, 100L, 500L, 150L, 100L, 500L}), -1);
        } else {
            // Below API 26 there is no effect object, and the raw long array is passed to vibrate
            // instead.
            vibrationEffect = null;
        }

        carFoundSoundId = soundPool.load(this.context, R.raw.car_is_found, 10);
        carArrivedSoundId = soundPool.load(this.context, R.raw.car_is_arrived, 10);
    }

    @Override
    public void onCarStatusChanged(CarFoundListener.CarStatus carStatus, boolean shouldVibrate) {
        // Only the first two ordinals have a clip; any other status plays no sound and goes
        // straight to the vibration step.
        switch (carStatus.ordinal()) {
            case 0: {
                // Full volume on both channels, priority 1, no loop, normal rate.
                soundPool.play(carFoundSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                break;
            }
            case 1: {
                soundPool.play(carArrivedSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                break;
            }
        }

        if (shouldVibrate) {
            Vibrator vibrator = null;
            Object systemService = null;

            if (context != null) {
                // A service that is not a Vibrator is treated as absent.
                systemService = context.getSystemService("vibrator");
                if (!(systemService instanceof Vibrator)) {
                    systemService = null;
                }
                vibrator = (Vibrator) systemService;
            }

            if (Build.VERSION.SDK_INT >= 26) {
                // With no context or no vibrator this throws a NullPointerException, after the
                // sound has already started.
                if (vibrator == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                vibrator.vibrate(vibrationEffect);
            } else {
                if (vibrator == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Same pattern as the waveform used on API 26+
                vibrator.vibrate(ArraysKt.toLongArray(new Long[]{0L, 150L, 100L, 500L, 150L, 100L, 500L}), -1);
            }
        }
    }
}
