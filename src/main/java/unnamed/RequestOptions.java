package unnamed;

/**
 * Options sent with a conditional user property.
 */
public class RequestOptions {
}
