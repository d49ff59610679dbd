/*
 * Gson object constructor that returns a new, empty ConcurrentHashMap on every call. The
 * ConstructorConstructor argument is ignored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class ConcurrentMapConstructor implements ObjectConstructor {
   public ConcurrentMapConstructor(ConstructorConstructor constructorConstructor) {
   }

    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }
}
