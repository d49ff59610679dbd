/*
 * One call per finished request, giving its id, status, error, body and headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of a network request.
 */
public interface ResponseCallback {
    void onResponse(String id, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
