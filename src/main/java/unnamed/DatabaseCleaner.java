/*
 * Wraps a database handle as a SqliteStore.Operation. Its call passes the handle to
 * SqliteStore.processDatabase and returns null.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCleaner implements SqliteStore.Operation {

    public final SQLiteDatabase database;

    public DatabaseCleaner(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Object call() {
        SqliteStore.processDatabase(database);
        return null;
    }
}
