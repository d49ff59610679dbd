package unnamed;

/**
 * Base of the configuration holders; it adds nothing itself.
 */
public class BaseConfigHolder {
}
