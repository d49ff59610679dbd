/*
 * The executor comes from FacebookSdk on each call; the session id is made once, when the class
 * loads, and every caller gets the same one after that.
 */
package unnamed;

import com.facebook.FacebookSdk;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * The Facebook SDK's executor and this process's session id (ButtonSamplingLogger).
 */
public final class SdkSettings {
    public static final String sessionId = UUID.randomUUID().toString();

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    public static String getSessionId() {
        return sessionId;
    }
}
