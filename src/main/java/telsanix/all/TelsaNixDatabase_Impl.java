package telsanix.all;

import unnamed.FavoriteDriverApi;
import unnamed.RideDao;

public final class TelsaNixDatabase_Impl extends TelsaNixDatabase {
    public volatile FavoriteDriverApi dao;

    /**
     * The DAO is created once under this object's lock. The volatile field lets later calls return
     * it without locking.
     */
    @Override
    public FavoriteDriverApi getDao() {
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
