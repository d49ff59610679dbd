/*
 * Every subclass is built with its UnitContext and keeps it for life.
 */
package unnamed;

/**
 * A unit that belongs to a UnitContext.
 */
public abstract class ComponentUnit {
    public final UnitContext context;

    public ComponentUnit(UnitContext context) {
        this.context = context;
    }
}
