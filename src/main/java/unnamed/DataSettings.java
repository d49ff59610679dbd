/*
 * Contract for a settings source that exposes a live list of HelpItem entries and a live single
 * HelpItem, plus a setPage(int) input.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DataSettings {

    DataDefaults DEFAULTS = DataDefaults.INSTANCE;

    public static final class DataDefaults {
        public static final DataDefaults INSTANCE = new DataDefaults();
    }

    public LiveData<List<HelpItem>> getItemsLive();

    public LiveData<HelpItem> getItemLive();

    public void setPage(int position);

}
