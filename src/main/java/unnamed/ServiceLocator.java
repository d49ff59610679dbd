/*
 * Declares how API services are looked up by interface class, access level and a map-call flag,
 * and how built services are dropped. Every default lookup forwards its three arguments unchanged
 * to getService. An implementation therefore defines only getService, reset, clearCache and
 * clearScopedServices, and any caching between repeated lookups depends on that implementation
 * alone.
 */
package unnamed;

/**
 * Hands out the server's API services (Retrofit). AUTHORIZED services send the client's token with
 * every request, NON_AUTHORIZED ones send none. getService is the one lookup; get, getApi, resolve,
 * create and createService (and Kotlin's index form, locator[Api::class.java, level, false]) are
 * the same lookup under the names callers use.
 */
public interface ServiceLocator {

    enum AccessLevel {
        AUTHORIZED,
        NON_AUTHORIZED
    }

    <T> T getService(Class<T> serviceClass, AccessLevel scope, boolean isGoogleMapCall);

    /**
     * All the aliases forward unchanged, so access-level handling and reuse live entirely in
     * getService.
     */
    default <T> T get(Class<T> serviceClass, AccessLevel scope, boolean isGoogleMapCall) {
        return getService(serviceClass, scope, isGoogleMapCall);
    }

    default <T> T getApi(Class<T> serviceClass, AccessLevel scope, boolean isGoogleMapCall) {
        return getService(serviceClass, scope, isGoogleMapCall);
    }

    default <T> T resolve(Class<T> serviceClass, AccessLevel scope, boolean isGoogleMapCall) {
        return getService(serviceClass, scope, isGoogleMapCall);
    }

    default <T> T create(Class<T> serviceClass, AccessLevel scope, boolean isGoogleMapCall) {
        return getService(serviceClass, scope, isGoogleMapCall);
    }

    default <T> T createService(Class<T> serviceClass, AccessLevel scope, boolean isGoogleMapCall) {
        return getService(serviceClass, scope, isGoogleMapCall);
    }

    /** Drops every built service, so the next lookups build them again (new language, new token). */
    void reset();

    void clearCache();

    void clearScopedServices();
}
