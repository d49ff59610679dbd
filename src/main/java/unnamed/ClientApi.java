package unnamed;

/**
 * Types of an API's client options (DefaultOptions).
 */
public final class ClientApi {
    /** Options a client is built with. */
    public interface Options {
    }
}
