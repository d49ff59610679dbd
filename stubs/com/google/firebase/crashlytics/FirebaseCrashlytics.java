/*
 * Stand-in for Firebase Crashlytics (not served here): only the members the app calls. log()
 * writes the line to logcat, where the real library would keep it for the next crash report;
 * recordException() logs a non-fatal error the same way.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
