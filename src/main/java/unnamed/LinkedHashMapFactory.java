package unnamed;

import java.util.LinkedHashMap;

public class LinkedHashMapFactory implements ObjectConstructor {
   public LinkedHashMapFactory(ConstructorConstructor constructorConstructor) {
   }
   
   @Override
   public Object construct() {
      return new LinkedHashMap<>();
   }
}
