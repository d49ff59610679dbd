/*
 * Its parameters match ResponseCallback.onResponse one for one: id, status, error, body and
 * headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Handles a network response that a ForwardingCallback passes on.
 */
public interface ResponseReceiver {
    void handleResponse(String id, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
