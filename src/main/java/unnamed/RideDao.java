/*
 * Reads and writes the last_rides table through Room. Hand-written adapters bind the seventeen
 * columns of a LastRide by position for insert, full update and delete, and shared statements
 * handle single-column updates and clearing the table. insertAll gives upsert behaviour: it
 * inserts with INSERT OR IGNORE, then updates exactly the rides whose insert was ignored, all in
 * one transaction. The suspending methods pass their work to execute, which runs it on the
 * database's transaction executor and resumes the caller's continuation. getRides returns a paging
 * data source factory ordered by descending order_id.
 */
package unnamed;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.ExecutorsKt;

public final class RideDao implements FavoriteDriverApi {
    /**
     * Turns the addresses of a ride into the single string stored in the addresses column.
     */
    public final AddressesConverter addressesConverter = new AddressesConverter();
    public final RoomDatabase database;
    /**
     * Its INSERT OR IGNORE query makes an existing order_id yield id -1 instead of an error.
     * insertAll depends on that result.
     */
    public final EntityInsertionAdapter<LastRide> insertionAdapter;
    /**
     * Deletes by order_id only; the other fields of the ride are not bound.
     */
    public final RowAdapter<LastRide> deletionAdapter;
    /**
     * Rewrites every column of the row whose order_id matches. Placeholder 18 is the WHERE key.
     */
    public final RowAdapter<LastRide> updateAdapter;
    /**
     * Each shared statement is compiled once and then acquired, bound and released on every call.
     */
    public final SharedSQLiteStatement updateOrderStarStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * The bort updates match on driver_id, so one call changes every stored ride of that driver.
     */
    public final SharedSQLiteStatement updateBortLockStatement;
    public final SharedSQLiteStatement updateBortFavoriteStatement;

    public RideDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                LastRide ride = (LastRide) value;
                // Positions 1 to 17 follow the column list in createQuery. Changing either side
                // alone shifts every later value into the wrong column.
                statement.bindLong(1, ride.orderId);
                // Boxed nullable fields are bound as SQL NULL. Unboxing a null would throw
                // instead.
                if (ride.driverId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, ride.driverId.intValue());
                }
                if (ride.date == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ride.date);
                }
                if (ride.driverPhone == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ride.driverPhone);
                }
                if (ride.driverPhoto == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, ride.driverPhoto);
                }
                if (ride.driverName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, ride.driverName);
                }
                if (ride.carModel == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, ride.carModel);
                }
                if (ride.carColor == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, ride.carColor);
                }
                if (ride.carPlate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, ride.carPlate);
                }
                // Booleans are stored as 1 or 0.
                statement.bindLong(10, ride.bortLock ? 1 : 0);
                statement.bindLong(11, ride.bortFavorite ? 1 : 0);
                if (ride.orderLength == null) {
                    statement.bindNull(12);
                } else {
                    double orderLength = ride.orderLength;
                    statement.bindDouble(12, orderLength);
                }
                if (ride.paymentMethod == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, ride.paymentMethod);
                }
                if (ride.price == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, ride.price);
                }
                // The converter's result goes to bindString with no null branch, so this column
                // expects a non-null string.
                statement.bindString(15, RideDao.this.addressesConverter.fromAddresses(ride.addresses));
                if (ride.orderStar == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, ride.orderStar.intValue());
                }
                if (ride.ratingFeedback == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, ride.ratingFeedback);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE leaves a stored row with the same key untouched, and the rest of the
                // batch continues.
                return "INSERT OR IGNORE INTO `last_rides` (`order_id`,`driver_id`,`date`,`driver_phone`,`driver_photo`,`driver_name`,`car_model`,`car_color`,`car_plate`,`bort_lock`,`bort_favorite`,`order_length`,`payment_method`,`price`,`addresses`,`order_star`,`ratingFeedback`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        deletionAdapter = new RowAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                statement.bindLong(1, ((LastRide) value).orderId);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `last_rides` WHERE `order_id` = ?";
            }
        };
        updateAdapter = new RowAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                LastRide ride = (LastRide) value;
                // Binds the same seventeen columns as the insert adapter. order_id is also the new
                // value, so the row keeps its key.
                statement.bindLong(1, ride.orderId);
                if (ride.driverId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, ride.driverId.intValue());
                }
                if (ride.date == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ride.date);
                }
                if (ride.driverPhone == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ride.driverPhone);
                }
                if (ride.driverPhoto == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, ride.driverPhoto);
                }
                if (ride.driverName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, ride.driverName);
                }
                if (ride.carModel == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, ride.carModel);
                }
                if (ride.carColor == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, ride.carColor);
                }
                if (ride.carPlate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, ride.carPlate);
                }
                statement.bindLong(10, ride.bortLock ? 1 : 0);
                statement.bindLong(11, ride.bortFavorite ? 1 : 0);
                if (ride.orderLength == null) {
                    statement.bindNull(12);
                } else {
                    double orderLength = ride.orderLength;
                    statement.bindDouble(12, orderLength);
                }
                if (ride.paymentMethod == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, ride.paymentMethod);
                }
                if (ride.price == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, ride.price);
                }
                statement.bindString(15, RideDao.this.addressesConverter.fromAddresses(ride.addresses));
                if (ride.orderStar == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, ride.orderStar.intValue());
                }
                if (ride.ratingFeedback == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, ride.ratingFeedback);
                }
                // The WHERE key, taken from the ride itself. A ride with no stored row updates
                // nothing.
                statement.bindLong(18, ride.orderId);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and raise an
                // exception.
                return "UPDATE OR ABORT `last_rides` SET `order_id` = ?,`driver_id` = ?,`date` = ?,`driver_phone` = ?,`driver_photo` = ?,`driver_name` = ?,`car_model` = ?,`car_color` = ?,`car_plate` = ?,`bort_lock` = ?,`bort_favorite` = ?,`order_length` = ?,`payment_method` = ?,`price` = ?,`addresses` = ?,`order_star` = ?,`ratingFeedback` = ? WHERE `order_id` = ?";
            }
        };
        updateOrderStarStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE last_rides SET order_star = ? WHERE order_id = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM last_rides";
            }
        };
        updateBortLockStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE last_rides SET bort_lock = ? WHERE driver_id = ?";
            }
        };
        updateBortFavoriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE last_rides SET bort_favorite = ? WHERE driver_id = ?";
            }
        };
    }

    public List<Long> insertAndReturnIds(List<LastRide> list) {
        // Throws if a suspending Room transaction is already in progress, because blocking and
        // suspending transactions are not mixed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        List<Long> ids;
        try {
            // Returns one id per input ride, in the same order, with -1 for each ride whose
            // order_id already existed.
            ids = insertionAdapter.insertAndReturnIdsList(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    // Inserts new rides and updates the ones that already exist (insert returned -1).
    @Override
    public void insertAll(List<LastRide> rides) {
        // The outer transaction lets the inserts and the follow-up updates commit together. The
        // begin and end calls inside the helpers nest in it, and if a helper fails, the whole
        // batch rolls back.
        database.beginTransaction();
        try {
            List<Long> insertResult = insertAndReturnIds(rides);
            List<LastRide> updateList = new ArrayList<>();
            // Index i links each result to its ride. For example, rides A, B, C with results [5,
            // -1, 7] send only B to updateAll.
            for (int i = 0; i < insertResult.size(); i++) {
                if (insertResult.get(i) == -1) {
                    updateList.add(rides.get(i));
                }
            }

            // Skipped when no insert was ignored, so no extra nested transaction is opened.
            if (!updateList.isEmpty()) {
                updateAll(updateList);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void updateAll(List<LastRide> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One statement serves the whole list and is rebound for each ride. The finally block
            // returns it even when an update throws.
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                Iterator<LastRide> iterator = list.iterator();
                while (iterator.hasNext()) {
                    updateAdapter.bind(statement, iterator.next());
                    statement.executeUpdateDelete();
                }
            } finally {
                updateAdapter.release(statement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object delete(LastRide lastRide, Continuation<? super Unit> continuation) {
        // Runs the delete on the transaction executor. The Unit result resumes the suspended
        // caller.
        return execute(database, true, new Callable() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    SupportSQLiteStatement statement = deletionAdapter.acquire();
                    try {
                        deletionAdapter.bind(statement, lastRide);
                        statement.executeUpdateDelete();
                    } finally {
                        deletionAdapter.release(statement);
                    }
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public DataSource.Factory<Integer, LastRide> getRides() {
        // Highest order_id comes first. The 0 is the number of bind arguments, since the query has
        // no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM last_rides ORDER BY order_id DESC", 0);
        return new OrderDataSource(this, query);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return execute(database, true, new Callable() {
            @Override
            public Object call() {
                // The statement is acquired before the transaction begins and released only after
                // it ends, so it stays reserved throughout.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateBortLock(boolean isLock, int driverId, Continuation<? super Unit> continuation) {
        return execute(database, true, new Callable() {
            @Override
            public Object call() {
                // Both values are bound before the transaction opens. For example, true and 42 set
                // bort_lock to 1 on every row whose driver_id is 42.
                SupportSQLiteStatement statement = updateBortLockStatement.acquire();
                statement.bindLong(1, isLock ? 1 : 0);
                statement.bindLong(2, driverId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateBortLockStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateBortFavorite(boolean isFavorite, int driverId, Continuation<? super Unit> continuation) {
        return execute(database, true, new Callable() {
            @Override
            public Object call() {
                // Same flow as updateBortLock, applied to bort_favorite; all rides of the driver
                // change.
                SupportSQLiteStatement statement = updateBortFavoriteStatement.acquire();
                statement.bindLong(1, isFavorite ? 1 : 0);
                statement.bindLong(2, driverId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateBortFavoriteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateOrderStar(int star, int orderId, Continuation<? super Unit> continuation) {
        return execute(database, true, new Callable() {
            @Override
            public Object call() {
                // Unlike the bort updates, this selects a single ride by order_id. For example,
                // star 5 and order 1001 change only that row's order_star.
                SupportSQLiteStatement statement = updateOrderStarStatement.acquire();
                statement.bindLong(1, star);
                statement.bindLong(2, orderId);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateOrderStarStatement.release(statement);
                }
            }
        }, continuation);
    }
    /**
     * Runs a write off the calling thread on the database's transaction executor and resumes the
     * caller with its result (what room-ktx's CoroutinesRoom.execute does; room-ktx is not served).
     */
    private static <R> Object execute(RoomDatabase database, boolean inTransaction, Callable<R> callable, Continuation<? super R> continuation) {
        // The flag chooses the executor; every caller in this class passes true.
        Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        // withContext suspends the caller and resumes it with the callable's result once the
        // executor has run it.
        return BuildersKt.withContext(ExecutorsKt.from(executor), (scope, cont) -> {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, continuation);
    }

    /** Room's update/delete adapter with its bind callable from this DAO (Room declares it protected). */
    public abstract static class RowAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {
        public RowAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public abstract void bind(SupportSQLiteStatement statement, T value);
    }
}
