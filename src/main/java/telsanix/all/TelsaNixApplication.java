package telsanix.all;

import android.app.Application;
import android.provider.Settings;

import unnamed.AuthorizedComponent;
import unnamed.AuthorizedTypes;
import unnamed.bk1;
import unnamed.by;
import unnamed.CommonUtils;
import unnamed.di1;
import unnamed.e92;
import unnamed.gj1;
import unnamed.n2;
import unnamed.nn2;
import unnamed.oj1;
import unnamed.SharedPrefManager;
import unnamed.sg1;
import unnamed.uz1;
import unnamed.vw;
import unnamed.vz1;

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
        // Ends in a throw until onCreate assigns instance, so nothing may call this earlier.
        if (instance != null) {
            return instance;
        } else {
            e92.h("app");
            throw null;
        }
    }


    /**
     * Get delegate in runtime.
     *
     * @return AuthorizedTypes
     */
    public static final AuthorizedTypes getDelegate() {
        // delegate is set in onCreate after instance; before that this also ends in a throw.
        if (getInstance().delegate != null) {
            return getInstance().delegate;
        } else {
            e92.h("delegate");
            throw null;
        }
    }

    public AuthorizedTypes delegate;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance works for everything started below.
        instance = this;

        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        delegate = new AuthorizedTypes(this);
        // prefManager comes from the delegate's component, so the delegate must exist before any
        // preference read below.
        prefManager = ((AuthorizedComponent) delegate.component).prefManagerProvider.get();

        n2.l(true);
        sg1.e(this);

        final di1 crashlytics = di1.a();

        // A firm id of 0 is shown as an empty value.
        String message = "Фирма | " + prefManager.getServiceName() + " | Айди фирмы " + (prefManager.getFirmId() == 0 ? "" : prefManager.getFirmId()) + " | Айди службы " + prefManager.getServiceId() + " | Номер клиента " + prefManager.getClientPhone();
        // writes the message to the crash log on the background worker
        bk1 core = crashlytics.a;
        // The entry carries the milliseconds elapsed since core.d and is handed to controller.f
        // rather than written here.
        long elapsed = System.currentTimeMillis() - core.d;
        oj1 controller = core.g;
        controller.f.b(new gj1(controller, elapsed, message));

        // uz1.a flips to true once, so the TZDB initializer is registered at most once per
        // process. A second registration through nn2 throws.
        if (!uz1.a.getAndSet(true)) {
            vz1 initializer = new vz1(this, "org/threeten/bp/TZDB.dat");
            if (nn2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            if (!nn2.b.compareAndSet(null, initializer)) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }

        if (e92.a("liner", "tulpar")) {
            vw.r(true);
            vw.p(getApplicationContext());
            by.a(this);
            vw.i = false;
        }

        // The stored language is applied only when "uslge" is non-empty.
        if (prefManager.getString("uslge").length() > 0) {
            CommonUtils.applyLanguage(this, prefManager.getString("uslge"));
        }

        // The flag is reset to false on every process start.
        prefManager.putValue("isSocketPortUpdated", false, true);
    }
}
