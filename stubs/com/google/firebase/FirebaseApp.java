/*
 * Stand-in for Firebase's FirebaseApp (Firebase is not served here): only the members the app
 * calls. It keeps the application context of the one default app.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            // Never null here; Firebase's own initializeApp gives null when it finds no default
            // options in the app's resources.
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
