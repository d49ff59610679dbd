/*
 * Gives an object a readable and replaceable HelpItem configuration.
 */
package unnamed;

public interface ConfigAware {
    void setConfig(HelpItem config);
    HelpItem getConfig();
}
