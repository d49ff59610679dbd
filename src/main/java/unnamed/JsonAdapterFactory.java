/*
 * Gson consults create for each type it needs an adapter for. A type whose class carries no
 * @JsonAdapter gets null, which lets Gson move on to its other factories. For an annotated type,
 * createAdapter builds an instance of the annotation's class through ConstructorConstructor. It
 * turns that instance into a TypeAdapter according to the Gson interface it implements and can
 * wrap it for null safety.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Given a type T, looks for the annotation {@link JsonAdapter} and uses an instance of the
 * specified class as the type adapter.
 */
public final class JsonAdapterFactory implements TypeAdapterFactory {
   public final ConstructorConstructor constructorConstructor;
   
   public JsonAdapterFactory(ConstructorConstructor constructorConstructor) {
      this.constructorConstructor = constructorConstructor;
   }
   
   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
      Class<?> rawType = targetType.getRawType();
      // Only the raw class is checked, so List<Foo> is looked up on List, not on Foo.
      JsonAdapter annotation = rawType.getAnnotation(JsonAdapter.class);
      if (annotation == null) {
         return null;
      }
      
      TypeAdapter<?> temp = createAdapter(constructorConstructor, gson, targetType, annotation);
      @SuppressWarnings("unchecked")
            TypeAdapter<T> result = (TypeAdapter<T>) temp;
      return result;
   }
   
   public TypeAdapter<?> createAdapter(ConstructorConstructor constructor, Gson gson, TypeToken<?> targetType, JsonAdapter annotation) {
      Class<?> jsonAdapterClass = annotation.value();
      
      TypeAdapter<?> typeAdapter = null;
      // A new instance is built on every create call, so the annotation's class needs a
      // constructor that ConstructorConstructor can use.
      Object resolved = constructor.get(TypeToken.get(jsonAdapterClass)).construct();
      
      if (resolved instanceof TypeAdapter) {
         typeAdapter = (TypeAdapter<?>) resolved;
         
      } else if (resolved instanceof TypeAdapterFactory) {
         TypeAdapterFactory factory = (TypeAdapterFactory) resolved;
         // A factory may return null for this type; that null passes through unchanged and is not
         // wrapped.
         typeAdapter = factory.create(gson, targetType);
         
      } else if (resolved instanceof JsonSerializer || resolved instanceof JsonDeserializer) {
         JsonSerializer serializer = resolved instanceof JsonSerializer ? (JsonSerializer) resolved : null;
         JsonDeserializer deserializer = resolved instanceof JsonDeserializer ? (JsonDeserializer) resolved : null;
         // A class implementing only one of the two interfaces leaves the other side null.
         typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, targetType, null);
         
      } else {
         throw new IllegalArgumentException(LayoutUtils.newStringBuilder("Invalid attempt to bind an instance of ")
               .append(resolved.getClass().getName())
               .append(" as a @JsonAdapter for ").append(targetType.toString())
               .append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,")
               .append(" JsonSerializer or JsonDeserializer.")
               .toString());
      }
      
      // nullSafe wraps the adapter so that JSON null reads as null and a null value writes as JSON
      // null, without reaching the adapter.
      if (typeAdapter != null && annotation.nullSafe()) {
         typeAdapter = typeAdapter.nullSafe();
      }
      
      return typeAdapter;
   }
}
