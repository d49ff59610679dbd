/*
 * Gson factory that reads and writes any Collection type as a JSON array. create resolves the
 * element type, gets that type's adapter from the same Gson and a constructor for the concrete
 * collection, and hands them to CollectionAdapter. JSON null maps to a null collection in both
 * directions.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
   public final ConstructorConstructor constructorConstructor;

   public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
      this.constructorConstructor = constructorConstructor;
   }

   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Returning null for a type that is not a Collection lets Gson try its next registered
      // factory.
      Class<? super T> cls = typeToken.getRawType();
      if (!Collection.class.isAssignableFrom(cls)) {
         return null;
      } else {
         // A wildcard such as ? extends Foo is narrowed to its first upper bound, Foo, and a raw
         // collection type with no type argument falls back to Object elements.
         Type type = $Gson$Types.getCollectionElementType(typeToken.getType(), cls);
         // Looked up through Gson, so nested collections and registered adapters also apply to
         // elements.
         TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
         // Decides how the declared type is instantiated, for example a standard implementation
         // when the declared type is an interface such as List.
         ObjectConstructor constructor = constructorConstructor.get(typeToken);
         return new CollectionAdapter(gson, type, adapter, constructor);
      }
   }

   public static final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
      public final TypeAdapter<E> elementAdapter;
      public final ObjectConstructor<? extends Collection<E>> constructor;

      public CollectionAdapter(Gson gson, Type elementType, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
         // Each element is read and written with the adapter of the element type.
         this.elementAdapter = typeAdapter;
         this.constructor = constructor;
      }

      @Override
      public Collection<E> read(JsonReader jsonReader) throws IOException {
         // A JSON null is consumed so the reader advances past it, and it yields null rather than
         // an empty collection.
         if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
         } else {
            // Builds a new collection on each call and adds elements in array order. For example,
            // [3,1,3] read into a List gives [3,1,3], while a Set keeps two elements.
            Collection<E> collection = constructor.construct();
            jsonReader.beginArray();

            while(jsonReader.hasNext()) {
               collection.add(this.elementAdapter.read(jsonReader));
            }

            jsonReader.endArray();
            return collection;
         }
      }

      @Override
      public void write(JsonWriter jsonWriter, Collection<E> collection) throws IOException {
         // A null collection is written as JSON null, mirroring read.
         if (collection == null) {
            jsonWriter.nullValue();
         } else {
            jsonWriter.beginArray();

            TypeAdapter elementAdapter = this.elementAdapter;
            for (E e : collection) {
               elementAdapter.write(jsonWriter, e);
            }
            jsonWriter.endArray();
         }
      }
   }
}
