/*
 * Provides one shared Room database stored as users.db. getInstance builds it on first use under
 * double-checked locking. buildDatabase picks the journal mode, assembles a DatabaseConfiguration,
 * creates the generated TelsaNixDatabase_Impl by reflection and initialises it, turning reflection
 * failures into RuntimeExceptions. getDao gives access to the stored rides.
 */
package telsanix.all;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import unnamed.FavoriteDriverApi;

public abstract class TelsaNixDatabase extends RoomDatabase {
    public static volatile TelsaNixDatabase instance;

    public static final TelsaNixDatabase getInstance(Context context) {
        // A null context throws from checkNotNullParameter; the throw null is never reached.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else {
            // The volatile field is read once into a local, so the common path after the first
            // build takes no lock.
            TelsaNixDatabase db_ = instance;
            if (db_ == null) {
                synchronized (lock) {
                    // Read again under the lock because another thread may have built the database
                    // while this one waited; without the second check two databases could be
                    // built.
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
        // TRUNCATE stays when no ActivityManager is returned or the device is low-RAM.
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.TRUNCATE;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {

            // Below API 19 the condition is true without calling isLowRamDevice; for example, API
            // 18 gives WAL, while API 30 on a low-RAM device keeps TRUNCATE.
            if (Build.VERSION.SDK_INT >= 19 ? !am.isLowRamDevice() : true) {
                journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            }
        }
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
        // An empty migration container: no migration is registered for any version change.
        RoomDatabase.MigrationContainer callback = new RoomDatabase.MigrationContainer();

        // The same IO executor is passed for queries and for transactions, and no callback list is
        // given.
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "users.db", factory, callback, null, false,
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
            // Needs an accessible no-argument constructor on the generated class; failures are
            // mapped to the RuntimeExceptions below.
            Object instance = metaClass.newInstance();
            TelsaNixDatabase pinstance = (TelsaNixDatabase) instance;
            if(pinstance == null) throw null;
            // Any class other than TelsaNixDatabase_Impl fails this cast, which is not caught below.
            TelsaNixDatabase_Impl db = (TelsaNixDatabase_Impl) pinstance;
            // init opens nothing yet: it asks the implementation for its open helper (schema version
            // 7, see TelsaNixDatabase_Impl.createOpenHelper), sets WAL as chosen above and keeps the
            // executors and callbacks of the configuration.
            db.init(configuration);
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

    /**
     * Static and final, so it exists before any getInstance call can lock on it.
     */
    public static final Object lock = new Object();
    public static final TelsaNixDatabase nullInstance = null;
}
