package unnamed;

/**
 * Base of the library's callbacks; it adds nothing itself.
 */
public abstract class CallbackBase {
}
