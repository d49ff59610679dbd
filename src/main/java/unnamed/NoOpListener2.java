/*
 * Implements LoginCompletionListener while adding no members or behaviour of its own.
 */
package unnamed;

public final class NoOpListener2 implements LoginEvents.LoginCompletionListener {
}
