package unnamed;

import kotlin.reflect.KDeclarationContainer;

/**
 * Extends KDeclarationContainer with a way to report a Class object at runtime.
 */
public interface TargetClassProvider extends KDeclarationContainer {
    Class<?> getTargetClass();
}
