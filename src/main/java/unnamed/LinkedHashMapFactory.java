/*
 * Gson object constructor that returns a new, empty LinkedHashMap on each call, so the maps it
 * builds keep insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

public class LinkedHashMapFactory implements ObjectConstructor {
   public LinkedHashMapFactory(ConstructorConstructor constructorConstructor) {
   }
   
   @Override
   public Object construct() {
      return new LinkedHashMap<>();
   }
}
