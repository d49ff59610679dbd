/*
 * Three LogChannel objects, at Android's error, warning and info levels.
 */
package unnamed;

import android.util.Log;

/**
 * The log of the measurement classes, one channel per level (the callers name the levels several ways).
 */
public class MeasurementLogger {
    public final LogChannel errors = new LogChannel(Log.ERROR);
    /**
     * errorLog and error are the same object as errors, and warn the same as warning, so every
     * name writes to one channel.
     */
    public final LogChannel error = errors;
    public final LogChannel errorLog = errors;
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel warn = warning;
    public final LogChannel info = new LogChannel(Log.INFO);
}
