package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The type of the addresses column's JSON. */
public final class AddressListTypeToken extends TypeToken<List<RoutePoint>> {
}
