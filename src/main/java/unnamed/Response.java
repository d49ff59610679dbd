/*
 * Holds either a result or an exception for a request, plus a mutable intermediate flag that
 * starts false.
 */
package unnamed;

/**
 * The outcome of a Request: a result, or an error.
 */
public class Response<T> {
    public final T result;
    public final Exception error;
    public boolean intermediate;

    public Response(T result, Exception error) {
        this.result = result;
        this.error = error;
    }
}
