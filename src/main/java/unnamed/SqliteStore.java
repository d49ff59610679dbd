/*
 * Opens a transaction on the given database, marks it successful and ends it in finally, so the
 * transaction is ended even when the marking step throws.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Operations on the event database (DatabaseCleaner).
 */
public final class SqliteStore {
    public interface Operation {
        Object call();
    }

    public static void processDatabase(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
