/*
 * A mutable holder whose only field, packageName, stays null until set.
 */
package unnamed;

/**
 * A user property set on a condition; sent to the measurement service.
 */
public class ConditionalUserProperty {
    public String packageName;
}
