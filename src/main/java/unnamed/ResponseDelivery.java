/*
 * One method that pairs a request with its response for delivery.
 */
package unnamed;

/**
 * Delivers a Request's Response.
 */
public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);
}
