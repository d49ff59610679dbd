/*
 * A BaseConfigHolder subtype that adds nothing of its own.
 */
package unnamed;

public class ConfigHolder extends BaseConfigHolder {
}
