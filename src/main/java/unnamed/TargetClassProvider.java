package unnamed;

/**
 * Extends ba2 with a way to report a Class object at runtime.
 */
public interface TargetClassProvider extends ba2 {
    Class<?> getTargetClass();
}
