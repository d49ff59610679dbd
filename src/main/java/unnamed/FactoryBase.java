/*
 * Base for factories that build instances: subclasses implement createInstance, and validate
 * refuses interfaces and abstract classes.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Creates instances of a class without calling its constructors; only concrete classes can be
 * created that way.
 */
public abstract class FactoryBase {
    public abstract <T> T createInstance(Class<T> implementation) throws IllegalAccessException,
            InvocationTargetException;

    /**
     * Throws UnsupportedOperationException naming the class; a concrete class passes with no
     * effect.
     */
    public static void validate(Class<?> implementation) {
        int modifiers = implementation.getModifiers();
        // This check comes before the abstract one because an interface's modifiers also carry
        // ABSTRACT, so the order decides which message is thrown.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + implementation.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + implementation.getName());
        }
    }
}
