package unnamed;

/**
 * An event handed to a dispatcher.
 */
public class DispatchEvent {
}
