/*
 * Stand-in for Firebase Crashlytics (not served here): only the members the app calls. log()
 * writes the line to logcat, where the real library would keep it for the next crash report.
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
}
