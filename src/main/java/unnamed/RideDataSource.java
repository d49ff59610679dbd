/*
 * Declares a source of ride data exposed as LiveData: a count and a CarInfo history, narrowed by a
 * location and a collection of excluded integer values.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.List;

public interface RideDataSource {
    @NonNull
    LiveData<Integer> getCount();

    void setLocationFilter(double latitude, double longitude, @NonNull Collection<Integer> blacklist);

    @NonNull
    LiveData<List<CarInfo>> getHistory();

    Singleton INSTANCE = Singleton.INSTANCE;

    final class Singleton {
        @NonNull public static final Singleton INSTANCE = new Singleton();
    }
}
