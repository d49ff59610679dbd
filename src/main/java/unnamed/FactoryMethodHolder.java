/*
 * Creates instances by reflectively calling a stored static method, after FactoryBase.validate
 * checks the requested class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FactoryMethodHolder extends FactoryBase {

    public final Method factoryMethod;

    public FactoryMethodHolder(Method factoryMethod) {
        this.factoryMethod = factoryMethod;
    }

    @Override
    public <T> T createInstance(Class<T> implementation) throws IllegalAccessException,
            InvocationTargetException {

        FactoryBase.validate(implementation);

        // A null receiver means the stored method must be static. It receives the class and
        // Object.class, and reflection exceptions propagate to the caller.
        return (T) this.factoryMethod.invoke(null, implementation, Object.class);
    }
}
