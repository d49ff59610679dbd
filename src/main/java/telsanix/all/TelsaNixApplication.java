/*
 * Sets up process-wide state when the app process starts. onCreate publishes this object for the
 * static getInstance and getDelegate accessors and reads the device's ANDROID_ID. It then builds
 * the AuthorizedTypes delegate and takes the SharedPrefManager from its component. After that it
 * initialises Firebase, logs a Crashlytics line, initialises ThreeTen, applies a saved language
 * and resets a socket flag. The accessors throw until onCreate has assigned the fields they read.
 */
package telsanix.all;

import android.app.Application;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AppComponent;
import unnamed.AuthorizedTypes;
import unnamed.CommonUtils;
import unnamed.SharedPrefManager;

public class TelsaNixApplication extends Application {

    public String androidId;

    public SharedPrefManager prefManager;
    public static TelsaNixApplication instance;

    /**
     * Get application instance in runtime.
     *
     * @return TelsaNixApplication
     */
    public static final TelsaNixApplication getInstance() {
        // Throws an uninitialized-property exception when called before onCreate has run; the
        // throw null after it is never reached.
        if (instance != null) {
            return instance;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
    }


    /**
     * Get delegate in runtime.
     *
     * @return AuthorizedTypes
     */
    public static final AuthorizedTypes getDelegate() {
        if (getInstance().delegate != null) {
            return getInstance().delegate;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("delegate");
            throw null;
        }
    }

    public AuthorizedTypes delegate;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so getInstance no longer throws for code that runs later
        // in onCreate.
        instance = this;

        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        delegate = new AuthorizedTypes(this);
        // Needs the delegate built on the previous line, and the component must be an AppComponent
        // or the cast throws; every prefManager use below depends on this order.
        prefManager = ((AppComponent) delegate.component).prefManagerProvider.get();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseApp.initializeApp(this);


        // A firm id of 0 leaves the firm-id slot empty instead of printing 0.
        String message = "Фирма | " + prefManager.getServiceName() + " | Айди фирмы " + (prefManager.getFirmId() == 0 ? "" : prefManager.getFirmId()) + " | Айди службы " + prefManager.getServiceId() + " | Номер клиента " + prefManager.getClientPhone();
        // writes the message to the crash log on the background worker
        FirebaseCrashlytics.getInstance().log(message);

        // Registers the TZDB initializer at most once per process.
        AndroidThreeTen.init(this);

        if (Intrinsics.areEqual("liner", "tulpar")) {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);
            FacebookSdk.hasCustomTabsPrefetching = false;
        }

        if (prefManager.getString("uslge").length() > 0) {
            CommonUtils.applyLanguage(this, prefManager.getString("uslge"));
        }

        // Runs on each process start, so the flag is false until something sets it again during
        // this run.
        prefManager.putValue("isSocketPortUpdated", false, true);
    }
}
