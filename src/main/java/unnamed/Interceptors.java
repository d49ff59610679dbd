/*
 * Static holder of shared OkHttp interceptors.
 */
package unnamed;

import okhttp3.Interceptor;

/** Interceptors that every HTTP client of ApiServiceProvider carries. */
public final class Interceptors {

    /** Passes each request on unchanged. */
    public static final Interceptor DEFAULT = chain -> chain.proceed(chain.request());

    /**
     * The constructor is private so the class is never instantiated.
     */
    private Interceptors() {
    }
}
