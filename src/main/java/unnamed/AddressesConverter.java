/*
 * Serializes the route points with a new Gson on each call. A null list becomes the JSON text
 * null.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * Stores a ride's route points in the addresses column as JSON (OrderRowMapper reads them back).
 */
public final class AddressesConverter {
    public String fromAddresses(List<RoutePoint> addresses) {
        return new Gson().toJson(addresses);
    }
}
