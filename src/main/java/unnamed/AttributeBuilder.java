/*
 * Mutable holder collecting a user attribute's name, time, value and tag.
 */
package unnamed;

/**
 * The parts a UserAttribute is built from.
 */
public class AttributeBuilder {
    public String name;
    public long timestampMillis;
    public Object value;
    public String tag;
}
