package unnamed;

/**
 * The base of ReadyCallbackHolder (a holder of a map callback).
 */
public abstract class BaseCallbackHolder {
}
