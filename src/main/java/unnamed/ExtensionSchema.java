package unnamed;

/**
 * Handles the extensions of messages of type T (ExtensionSchemas).
 */
public abstract class ExtensionSchema<T> {
}
