package unnamed;

/**
 * What SingletonProvider provides: made with no arguments.
 */
public final class ProvidedObject {
}
