/*
 * Stand-in for the taxi back-end, the about screen's partner registration: a driver's request to
 * work with the firm (partner/register: name, phone, town, car), kept per user; what was received
 * reads at stand_in/partner_requests (what the firm's office would see). Part of TaxiServer.
 *
 * Rules: every field is filled in; the phone has 10 to 15 digits. A request that breaks them is
 * not taken (false).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AboutRoutes implements TaxiServer.Routes {

    final TaxiServer server;
    /** The partner requests of each phone, in the order received. */
    final Map<String, List<Map<String, Object>>> requests = new ConcurrentHashMap<>();

    AboutRoutes(TaxiServer server) {
        this.server = server;
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "partner/register": {
                TaxiServer.User user = server.user(call);
                Map<String, Object> request = new LinkedHashMap<>();
                for (String key : new String[]{"name", "phone", "town", "car"}) request.put(key, call.param(key).trim());
                int digits = ((String) request.get("phone")).replaceAll("\\D", "").length();
                boolean valid = request.values().stream().noneMatch(v -> ((String) v).isEmpty()) && digits >= 10 && digits <= 15;
                if (!valid) return TaxiServer.data(false);
                request.put("firm", user.firmId);
                requests.computeIfAbsent(user.phone, p -> new ArrayList<>()).add(request);
                return TaxiServer.data(true);
            }
            case "stand_in/partner_requests": {
                TaxiServer.User user = server.user(call);
                return TaxiServer.data(requests.getOrDefault(user.phone, List.of()));
            }
            default:
                return null;
        }
    }
}
