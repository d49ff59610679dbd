/*
 * Declares an abstract subtype of BaseObject that adds no members.
 */
package unnamed;

public abstract class Component extends BaseObject {
}
