/*
 * Adapts ResponseCallback to ResponseReceiver by passing each response's id, status, error, body
 * and headers to the delegate unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ForwardingCallback implements ResponseCallback {
    public final ResponseReceiver delegate;

    public ForwardingCallback(ResponseReceiver receiver) {
        this.delegate = receiver;
    }

    @Override
    public final void onResponse(String id, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.delegate.handleResponse(id, status, error, body, headers);
    }
}
