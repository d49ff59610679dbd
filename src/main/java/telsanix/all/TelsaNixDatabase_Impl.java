/*
 * Implements the database for a single table, last_rides. createOpenHelper wraps a RoomOpenHelper
 * around a delegate that creates or drops that table and forwards create and open events to
 * registered callbacks. It passes an identity hash and a legacy hash for Room to compare with the
 * stored schema, then has the configured factory build the SQLite helper. The invalidation tracker
 * watches last_rides, clearAllTables empties it, and getDao hands out one lazily made RideDao.
 */
package telsanix.all;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.FavoriteDriverApi;
import unnamed.RideDao;

public final class TelsaNixDatabase_Impl extends TelsaNixDatabase {
    public volatile FavoriteDriverApi dao;

    /**
     * Schema version 7: the one table last_rides with the columns RideDao binds. A database of
     * another version is dropped and created again (the configuration has no migrations).
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps a repeated call harmless; order_id is the primary key, and
                // addresses, bort_lock and bort_favorite may not be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `last_rides` (`order_id` INTEGER NOT NULL, `driver_id` INTEGER, `date` TEXT, `driver_phone` TEXT, `driver_photo` TEXT, `driver_name` TEXT, `car_model` TEXT, `car_color` TEXT, `car_plate` TEXT, `bort_lock` INTEGER NOT NULL, `bort_favorite` INTEGER NOT NULL, `order_length` REAL, `payment_method` TEXT, `price` TEXT, `addresses` TEXT NOT NULL, `order_star` INTEGER, `ratingFeedback` TEXT, PRIMARY KEY(`order_id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `last_rides`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when the configuration supplied no callbacks, hence the
                // check.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised on this connection and before
                // callbacks run, so both see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }
        }, "1c42a1e5866b957a61501a648da1c155", "cf87988330cde9ffe48fa9643c71c7f0");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The table name has to match the one created above for invalidation to track it.
        return new InvalidationTracker(this, "last_rides");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back.
            beginTransaction();
            db.execSQL("DELETE FROM `last_rides`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public FavoriteDriverApi getDao() {
        // Checked without the lock, then again inside it, so concurrent first callers share one
        // RideDao.
        if (this.dao != null) {
            return this.dao;
        }

        synchronized (this) {
            if (this.dao == null) {
                this.dao = new RideDao(this);
            }
            return this.dao;
        }

    }

}
