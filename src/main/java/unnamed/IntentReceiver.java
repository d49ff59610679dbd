/*
 * Single-method callback that receives an Intent to handle.
 */
package unnamed;

import android.content.Intent;

/**
 * Handles an intent on a worker thread (IntentRunnable).
 */
public interface IntentReceiver {
    void handleIntent(Intent intent);
}
