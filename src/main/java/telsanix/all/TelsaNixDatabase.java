package telsanix.all;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import unnamed.FavoriteDriverApi;
import unnamed.hj;
import unnamed.ki;
import unnamed.l6;
import unnamed.mj;
import unnamed.pi;
import unnamed.qi;
import unnamed.ri;
import unnamed.si;
import unnamed.ui;
import unnamed.TelsaNixDatabaseOpenDelegate;
import unnamed.xi;

public abstract class TelsaNixDatabase extends ri {
    public static volatile TelsaNixDatabase instance;

    /**
     * A null context throws. The volatile instance is checked again under lock, so buildDatabase
     * runs at most once per process.
     */
    public static final TelsaNixDatabase getInstance(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            TelsaNixDatabase db_ = instance;
            if (db_ == null) {
                synchronized (lock) {
                    db_ = instance;
                    if (db_ == null) {
                        db_ = buildDatabase(context);
                        instance = db_;
                    }
                }
            }
            return db_;
        }
    }

    public static final TelsaNixDatabase buildDatabase(Context context) {
        // TRUNCATE is the default. WAL is used when ActivityManager is available and the device is
        // not low-RAM. Below API 19 there is no low-RAM check, so WAL is used.
        ri.b journalMode = ri.b.TRUNCATE;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {

            if (Build.VERSION.SDK_INT >= 19 ? !am.isLowRamDevice() : true) {
                journalMode = ri.b.WRITE_AHEAD_LOGGING;
            }
        }
        Executor ioExecutor = l6.e;
        mj factory = new mj();
        ri.c callback = new ri.c();

        ki configuration = new ki(context, "users.db", factory, callback, null, false,
                journalMode, ioExecutor,
                ioExecutor, false, false, true, null, null, null);
        // The implementation name drops the package, turns dots into underscores and adds "_Impl".
        // telsanix.all.TelsaNixDatabase becomes telsanix.all.TelsaNixDatabase_Impl, and a nested
        // Outer.Inner would become Outer_Inner_Impl.
        Package pk = TelsaNixDatabase.class.getPackage();
        String name = TelsaNixDatabase.class.getCanonicalName();
        String packageName = pk.getName();
        if (!packageName.isEmpty()) {
            name = name.substring(packageName.length() + 1);
        }
        String properName = name.replace('.', '_') + "_Impl";
        try {
            // the generated implementation is loaded by its class name
            String className = !packageName.isEmpty() ? packageName + "." + properName : properName;
            Class<?> metaClass = Class.forName(className);
            Object instance = metaClass.newInstance();
            TelsaNixDatabase pinstance = (TelsaNixDatabase) instance;
            if(pinstance == null) throw null;
            // Any class other than TelsaNixDatabase_Impl fails this cast, which is not caught below.
            TelsaNixDatabase_Impl db = (TelsaNixDatabase_Impl) pinstance;
            si openDelegate = new si(configuration, new TelsaNixDatabaseOpenDelegate(db, 7),
                    "1c42a1e5866b957a61501a648da1c155", "cf87988330cde9ffe48fa9643c71c7f0");
            Context dbContext = configuration.b;
            String dbName = configuration.c;
            if (dbContext == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            hj.b helperConfig = new hj.b(dbContext, dbName, openDelegate);
            hj helper = configuration.a.a(helperConfig);
            db.d = helper;
            if (helper instanceof ui) {
                ((ui) helper).f = configuration;
            }
            // Follows the journal mode chosen above and is both applied to the helper and stored
            // in db.g.
            boolean walEnabled = configuration.g == ri.b.WRITE_AHEAD_LOGGING;
            db.d.a(walEnabled);
            db.h = configuration.e;
            db.b_3 = configuration.h;
            db.c = new xi(configuration.i);
            db.f = configuration.f;
            db.g = walEnabled;
            if(configuration.j) {
                pi tracker = db.e;
                new qi(configuration.b, configuration.c, tracker, tracker.d.b_3);
            }
            return (TelsaNixDatabase)db;
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException("cannot find implementation for " + TelsaNixDatabase.class.getCanonicalName() + ". " + properName + " does not exist");
        } catch (IllegalAccessException ex) {
            throw new RuntimeException("Cannot access the constructor" + TelsaNixDatabase.class.getCanonicalName());
        } catch (InstantiationException ex) {
            throw new RuntimeException("Failed to create an instance of " + TelsaNixDatabase.class.getCanonicalName());
        }
    }

    public abstract FavoriteDriverApi getDao();

    public static final Object lock = new Object();
    public static final TelsaNixDatabase nullInstance = null;
}
