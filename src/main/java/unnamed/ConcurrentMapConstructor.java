package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Each construct call returns a new empty ConcurrentHashMap; the constructor argument is ignored.
 */
public class ConcurrentMapConstructor implements ObjectConstructor {
   public ConcurrentMapConstructor(ConstructorConstructor constructorConstructor) {
   }

    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }
}
