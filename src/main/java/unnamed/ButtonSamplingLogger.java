/*
 * Sends a button-sampling log off the caller's thread. logButtonSampling queues a task on the SDK
 * executor. The task wraps the view JSON in a one-element array under "view", adds the screen
 * name, and builds a "button_sampling" request with the current session id and persisted state. A
 * JSON error is logged instead of thrown.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonSamplingLogger
{
    public static volatile Set<String> sampledScreens = new HashSet<>();

    static {
        new HashSet<>();
    }

    public static void logButtonSampling(final JSONObject view, final String screenName) {
        Executor exe = SdkSettings.getExecutor();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                JSONObject logData = new JSONObject();
                // Session id and persisted state are read when the task runs, not when
                // logButtonSampling is called.
                String session_id = SdkSettings.getSessionId();
                PersistedState persisted = PersistedState.getCurrent();
                try {
                    logData.put("screenname", screenName);
                    JSONArray views = new JSONArray();
                    views.put(view);
                    logData.put("view", views);

                    SamplingRequest ev = SamplingRequests.build(logData.toString(), persisted, session_id, "button_sampling");
                    // build can return null, and then nothing is sent.
                    if (ev != null) {
                        ev.execute();
                    }
                } catch (JSONException e) {
                    LogUtils.logException("w10", e);
                }
            }
        };
        exe.execute(r);
    }
}
