/*
 * Applies cached gatekeeper settings first, then fetches fresh ones and applies and caches those.
 * On a background thread this runs in order: read the stored JSON string under gatekeepersKey,
 * parse it and hand it to GateKeepersStore.parseGateKeepers, then fetch a new response for the
 * same application id. Only a non-null fetch result updates GateKeepersStore.lastFetchTime, is
 * parsed, and replaces the stored string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class GatekeepersFetchTask implements Runnable {
    public final Context context;
    public final String gatekeepersKey;
    public final String applicationId;

    public GatekeepersFetchTask(Context context, String gatekeepersKey, String applicationId) {
        this.context = context;
        this.gatekeepersKey = gatekeepersKey;
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the stored preferences.
        SharedPreferences sharedPrefs = context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0);
        JSONObject gatekeepersJSON = null;
        // A missing key gives null, which the emptiness check below treats like an empty string,
        // so nothing cached is applied.
        String gatekeepersJSONStr = sharedPrefs.getString(this.gatekeepersKey, null);
        // Apply the cached gatekeepers first
        if (!SdkUtility.isNullOrEmpty(gatekeepersJSONStr)) {
            try {
                gatekeepersJSON = new JSONObject(gatekeepersJSONStr);
            } catch (JSONException e) {
                // A malformed cached string is only logged; gatekeepersJSON stays null and the
                // fetch below still runs.
                SdkUtility.logd("FacebookSDK", e);
            }

            if (gatekeepersJSON != null) {
                GateKeepersStore.parseGateKeepers(applicationId, gatekeepersJSON);
            }
        }

        // Then apply and cache the freshly fetched ones
        JSONObject gatekeepersResponse = GateKeepersStore.fetchGateKeepers(applicationId);
        // A null fetch result leaves the cache, lastFetchTime and the applied values from the
        // cached copy untouched.
        if (gatekeepersResponse != null) {
            GateKeepersStore.lastFetchTime = System.currentTimeMillis();
            GateKeepersStore.parseGateKeepers(applicationId, gatekeepersResponse);
            // apply() writes the preferences asynchronously, so the run does not wait for the disk
            // write.
            sharedPrefs.edit().putString(this.gatekeepersKey, gatekeepersResponse.toString()).apply();
        }
    }
}
