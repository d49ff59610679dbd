package unnamed;

/**
 * Key of the buffered app events: the access token and application they belong to.
 */
public class CacheStore {
}
