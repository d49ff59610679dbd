/*
 * Fixed Options value with every flag false and every String and Long null, shared through
 * INSTANCE.
 */
package unnamed;

public final class DefaultOptions implements ClientApi.Options {
    public static final DefaultOptions INSTANCE = new DefaultOptions();
    public final boolean enabled;
    public final boolean required;
    public final String name;
    public final boolean forced;
    public final boolean waiting;
    public final String label;
    public final Long startValue;
    public final Long endValue;

    /**
     * All eight fields are final and set here, so INSTANCE cannot change after creation.
     */
    public DefaultOptions() {
        enabled = false;
        required = false;
        name = null;
        forced = false;
        waiting = false;
        label = null;
        startValue = null;
        endValue = null;
    }
}
