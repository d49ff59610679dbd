package unnamed;

/**
 * Common base of the library's components; it adds nothing itself.
 */
public abstract class BaseObject {
}
