/*
 * Acts as a paging DataSource factory. Every create call builds a fresh OrderRowMapper over the
 * DAO's database and the same query, watching the last_rides table. Paging calls create again
 * after a source is invalidated, and that is how changed rows reach the list.
 */
package unnamed;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

/**
 * The paged source of RideDao.getRides(): each data source runs the query over last_rides and
 * is invalidated when the table changes.
 */
public final class OrderDataSource extends DataSource.Factory<Integer, LastRide> {
    public final RideDao owner;
    public final RoomSQLiteQuery query;

    public OrderDataSource(RideDao owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    public RideDao getOwner() {
        return owner;
    }

    @Override
    public DataSource<Integer, LastRide> create() {
        return new OrderRowMapper(this, owner.database, query, false, "last_rides");
    }
}
