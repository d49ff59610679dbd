/*
 * Wraps the serialized session in an intent with a fixed action and the app's own package. Because
 * of setPackage, only receivers in that package can get the broadcast, and the bytes travel under
 * the "session" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a serialized session to the app's own package as a broadcast.
 */
public final class SessionSender {
    public static final String ACTION = "unnamed.SESSION";

    public static void sendSession(Context context, byte[] session) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName()).putExtra("session", session);
        context.sendBroadcast(intent);
    }
}
