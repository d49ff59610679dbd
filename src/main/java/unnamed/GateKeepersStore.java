/*
 * Fetches an app's gatekeeper switches from the Graph API and keeps them in a static map keyed by
 * application id. fetchGateKeepers returns the raw JSON without storing it. parseGateKeepers reads
 * such JSON and replaces the stored map for that id. The outer map is a ConcurrentHashMap, so
 * several threads may read and write it at once.
 */
package unnamed;

import android.os.Bundle;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's gatekeepers (on/off switches) per application id, as fetched from the Graph API.
 */
public final class GateKeepersStore {
    public static final Map<String, Map<String, Boolean>> gateKeepers = new ConcurrentHashMap<>();
    public static volatile long lastFetchTime;

    /** Asks the Graph API for the app's gatekeepers; null when the request fails. */
    public static JSONObject fetchGateKeepers(String applicationId) {
        Bundle parameters = new Bundle();
        parameters.putString("platform", "android");
        parameters.putString("fields", "gatekeepers");
        GraphRequest request = GraphRequest.newGraphPathRequest(null, applicationId + "/mobile_sdk_gk", null);
        request.setParameters(parameters);
        // executeAndWait blocks the calling thread until the answer arrives.
        GraphResponse response = request.executeAndWait();
        return response == null ? null : response.getJSONObject();
    }

    /** Stores the gatekeepers of the answer's first data entry under the application id. */
    public static void parseGateKeepers(String applicationId, JSONObject json) {
        // The map is filled completely before it is stored, so readers of gateKeepers never see a
        // half-built map.
        Map<String, Boolean> result = new HashMap<>();
        JSONArray data = json.optJSONArray("data");
        // Only the first data entry is read. A missing data array, entry or gatekeepers list
        // leaves the map empty, and that empty map still replaces any earlier one for the id.
        JSONObject first = data == null ? null : data.optJSONObject(0);
        JSONArray list = first == null ? null : first.optJSONArray("gatekeepers");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry != null) {
                    // A missing key becomes "" and a missing value false, and a repeated key keeps
                    // the later value. For example, [{key:a,value:true},{key:b}] gives {a=true,
                    // b=false}.
                    result.put(entry.optString("key"), entry.optBoolean("value"));
                }
            }
        }
        gateKeepers.put(applicationId, result);
    }
}
