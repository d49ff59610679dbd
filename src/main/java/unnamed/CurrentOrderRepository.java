/*
 * Declares the contract for an order's current state and a checkable list of items, each exposed
 * as LiveData, plus a count, a Unit completion callback, a reset and a static Companion singleton.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import kotlin.Unit;

public interface CurrentOrderRepository {

    CurrentOrderRepositoryCompanion Companion = CurrentOrderRepositoryCompanion.INSTANCE;

    LiveData<CarClass> getCurrentState();

    void onCompletion(ResultSupplier<Unit> callback);

    int getCount();

    void setItemChecked(int index, boolean checked);

    LiveData<List<CarClassData>> getItems();

    void reset();

    final class CurrentOrderRepositoryCompanion {

        public static final CurrentOrderRepository.CurrentOrderRepositoryCompanion INSTANCE = new CurrentOrderRepository.CurrentOrderRepositoryCompanion();
    }
}
