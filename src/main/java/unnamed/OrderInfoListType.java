/*
 * Captures the generic type List<? extends AddressSourceConfig> so Gson can read and write JSON
 * arrays of that element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class OrderInfoListType extends TypeToken<List<? extends AddressSourceConfig>> {
}
